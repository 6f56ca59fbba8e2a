// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public abstract class RecordingRequest {
  public app.futures.Completer result;
  public app.print.CameraIdKey cameraId;
  public android.util.Size size;
  public android.util.Range fpsRange;
  public app.futures.Completer resolution;
  public abstract void willNotProvideDeferrableSurface();
}
