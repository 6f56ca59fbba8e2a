// Stand-in for a library internal, under the name the merged code uses.
package b0;

public class d_2 {
  public d_2(int p0, b0.c0_2 p1, l1.i_2 p2) { }
}
