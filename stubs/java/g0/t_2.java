// Stand-in for a library internal, under the name the merged code uses.
package g0;

public class t_2 {
  public t_2(int p0, h0.s0_2 p1, h0.i0_2 p2) { }
  public t_2(int p0, a0.i_2 p1, l1.i_2 p2) { }
}
