// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class i0_2 {
  public l6.b_2 release() { return null; }
  public h0.g0_2 n() { return null; }
}
