// Stand-in for a library internal, under the name the merged code uses.
package s0;

public class d_2 {
  public d_2(s0.e_2 p0, android.graphics.SurfaceTexture p1, android.view.Surface p2) { }
}
