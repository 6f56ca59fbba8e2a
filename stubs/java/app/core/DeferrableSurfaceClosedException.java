// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException, under the name the merged code uses; it is a camerasession.SurfaceClosedError.
package app.core;

public class DeferrableSurfaceClosedException extends camerasession.SurfaceClosedError {
  public DeferrableSurfaceClosedException(String message, h0.g1_2 surface) {
    super(message, surface);
  }
}
