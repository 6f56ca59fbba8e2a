// Stand-in for camera-video's profile-based encoder-config supplier, under the name the merged code uses.
package app.camera;

import android.util.Range;
import android.util.Size;

public class SessionStarter implements app.supply.EncoderConfigSource {
  public String mimeType;
  public app.core.PendingSurface surface;
  public app.printing.CameraSource source;
  public Size size;
  public app.core.ConfigFormat profile;
  public app.print.CameraIdKey cameraId;
  public Range fpsRange;
  public Object reply;

  /** Takes the reply to the configuration. */
  public void onReply(Object reply) {
    this.reply = reply;
  }

  @Override
  public Object get() {
    app.encoder.EncoderConfigBuilder builder = new app.encoder.EncoderConfigBuilder();
    builder.mimeType = mimeType;
    builder.source = source;
    builder.size = size;
    builder.cameraId = cameraId;
    builder.fpsRange = fpsRange;
    builder.dataSpace = app.encoder.DataSpace.UNSPECIFIED;
    return builder.build();
  }
}
