// Stand-in for camera-video's VideoEncoderConfig, under the name the merged code uses.
package app.encoder;

import android.util.Range;
import android.util.Size;

public class EncoderConfig {
  public final String name;
  public final Object source;
  public final app.print.CameraIdKey cameraId;
  public final Range fpsRange;
  public final int bitRate;
  public final DataSpace dataSpace;
  public final int frameRate;
  public final String mimeType;
  public final Size size;
  public final int format;

  public EncoderConfig(EncoderConfigBuilder b) {
    this.name = b.name;
    this.source = b.source;
    this.cameraId = b.cameraId;
    this.fpsRange = b.fpsRange;
    this.bitRate = b.bitRate;
    this.dataSpace = b.dataSpace;
    this.frameRate = b.frameRate;
    this.mimeType = b.mimeType;
    this.size = b.size;
    this.format = b.format;
  }
}
