// Stand-in for a library internal, under the name the merged code uses.
package n0;

public class c_2 {
  public c_2(int p0, r0.e_2 p1, r0.n_2 p2) { }
  public c_2(int p0, s0.e_2 p1, r0.n_2 p2) { }
}
