// Stand-in for CameraX's Camera, under the name the merged code uses: its control and its info.
package x0;

public class b_2 {
  private final h0.b_2 control;
  private final h0.c_2 info;

  public b_2(h0.l1_2 info) {
    this.info = new h0.c_2(info);
    this.control = new h0.b_2(info);
  }

  public h0.f0_2 a() {
    return control;
  }

  public h0.g0_2 b() {
    return info;
  }
}
