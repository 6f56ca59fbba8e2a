// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class EncoderConfigBuilder {
  public String name;
  public Object source;
  public app.print.CameraIdKey cameraId;
  public android.util.Range fpsRange;
  public int bitRate;
  public app.encoder.DataSpace dataSpace;
  public int frameRate;
  public String mimeType;
  public android.util.Size size;
  public int format;
  public app.encoder.EncoderConfig build() { return null; }
}
