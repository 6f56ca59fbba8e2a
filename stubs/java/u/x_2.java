// Stand-in for a library internal, under the name the merged code uses.
package u;

public class x_2 {
  public Object c;
  public boolean d;
  public y.b_2 c(u.j_2 p0, u.n_2 p1) { return null; }
}
