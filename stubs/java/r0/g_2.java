// Stand-in for a library internal, under the name the merged code uses.
package r0;

public class g_2 {
  public Object a;
  public Object c;
  public int m;
  public void g(android.view.Surface p0) {}
}
