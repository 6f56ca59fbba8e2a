// Stand-in for CameraX's SurfaceRequest.Result, under the name the merged code uses: b is the surface.
package b0;

public class l_2 {
  public final Object b;

  public l_2(Object b) {
    this.b = b;
  }
}
