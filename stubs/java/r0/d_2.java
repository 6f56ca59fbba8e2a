// Stand-in for a library internal, under the name the merged code uses.
package r0;

public class d_2 {
  public d_2(r0.e_2 p0, app.print.q2_2 p1, android.graphics.SurfaceTexture p2, android.view.Surface p3) { }
}
