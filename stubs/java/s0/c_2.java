// Stand-in for a library internal, under the name the merged code uses.
package s0;

public class c_2 {
  public Object a;
  public Object c;
  public int n;
  public int o;
  public void g(android.view.Surface p0) {}
}
