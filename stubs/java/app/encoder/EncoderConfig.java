// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class EncoderConfig {
  public app.encoder.DataSpace dataSpace;
  public String name;
  public Object source;
  public app.print.CameraIdKey cameraId;
  public android.util.Range fpsRange;
  public int bitRate;
  public int frameRate;
  public String mimeType;
  public android.util.Size size;
  public int format;
}
