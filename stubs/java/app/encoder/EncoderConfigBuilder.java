// Stand-in for camera-video's VideoEncoderConfig.Builder, under the name the merged code uses.
package app.encoder;

import android.util.Range;
import android.util.Size;

public class EncoderConfigBuilder {
  public String name;
  public Object source;
  public app.print.CameraIdKey cameraId;
  public Range fpsRange;
  public int bitRate;
  public DataSpace dataSpace;
  public int frameRate;
  public String mimeType;
  public Size size;
  public int format;

  /**
   * Unset fields pass here; the real builder throws.
   */
  public EncoderConfig build() {
    return new EncoderConfig(this);
  }
}
