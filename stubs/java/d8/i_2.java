// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class i_2 {
  public i_2(l1.i_2 p0, int p1) { }
  public Object f(java.lang.Object p0) { return null; }
}
