// Stand-in for a library internal, under the name the merged code uses.
package c5;

public class g_2 {
  public Object a;
  public Object e;
  public Object f;
  public void j(app.print.p1_2 p0) {}
  public void l(g0.e_2 p0) {}
}
