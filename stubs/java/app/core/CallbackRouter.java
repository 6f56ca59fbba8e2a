// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public class CallbackRouter {
  public void register(java.lang.Object p0, app.camera2.ResultHolder p1) {}
  public void registerCallback(java.lang.Object p0, app.encoder.SurfaceEncoderCallback p1) {}
}
