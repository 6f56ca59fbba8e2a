// Stand-in for CameraX's Preview.SurfaceProvider, under the name the merged code uses.
package app.print;

public interface x1_2 {
  /** A surface is requested. */
  void b(q2_2 request);
}
