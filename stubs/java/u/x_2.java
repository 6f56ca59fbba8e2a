// Stand-in for a library internal, under the name the merged code uses.
package u;

public abstract class x_2 {
  public Object c;
  public boolean d;
  public abstract y.b_2 c(u.j_2 p0, u.n_2 p1);
}
