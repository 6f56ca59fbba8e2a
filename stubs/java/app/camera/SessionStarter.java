// Stand-in for a library internal, under the name the merged code uses.
package app.camera;

public class SessionStarter {
  public String mimeType;
  public app.core.PendingSurface surface;
  public app.printing.CameraSource source;
  public android.util.Size size;
  public app.core.ConfigFormat profile;
  public app.print.CameraIdKey cameraId;
  public android.util.Range fpsRange;
  public void onReply(Object p0) {}
}
