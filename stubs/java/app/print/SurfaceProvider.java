// Stand-in for CameraX's Preview.SurfaceProvider, under the name the merged code uses.
package app.print;

public interface SurfaceProvider {
  /** A surface is requested. */
  void b(SurfaceRequest request);
}
