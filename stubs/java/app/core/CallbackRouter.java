// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public interface CallbackRouter {
  void register(java.lang.Object p0, app.camera2.ResultHolder p1);
  void registerCallback(java.lang.Object p0, app.encoder.SurfaceEncoderCallback p1);
}
