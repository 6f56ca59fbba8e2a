// Stand-in for a library internal, under the name the merged code uses.
package y0;

public class g0_2 {
  public app.printing.t0_2 b0_3;
  public Object C;
  public boolean d0;
  public y0.g_2 r;
  public app.printing.e0_2 j0;
  public java.util.concurrent.Future c0;
  public f1.z_2 G;
  public android.net.Uri L;
  public void w(y0.g_2 p0, int p1, Throwable p2) {}
  public void z(boolean p0) {}
  public static void v(f1.z_2 p0) {}
}
