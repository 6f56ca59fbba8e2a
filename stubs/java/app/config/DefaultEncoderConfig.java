// Stand-in for camera-video's default encoder-config supplier, under the name the merged code uses.
package app.config;

import android.util.Range;
import android.util.Size;

public class DefaultEncoderConfig implements app.supply.EncoderConfigSource {
  public final String mimeType;
  public final app.core.PendingSurface surface;
  public final app.printing.CameraSource source;
  public final Size size;
  public final app.print.CameraIdKey cameraId;
  public final Range fpsRange;

  public DefaultEncoderConfig(String mimeType, app.core.PendingSurface surface, app.printing.CameraSource source, Size size, app.print.CameraIdKey cameraId, Range fpsRange) {
    this.mimeType = mimeType;
    this.surface = surface;
    this.source = source;
    this.size = size;
    this.cameraId = cameraId;
    this.fpsRange = fpsRange;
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
