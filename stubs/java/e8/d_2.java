// Stand-in for a library internal, under the name the merged code uses.
package e8;

public class d_2 {
  public d_2(double p0, double p1, java.lang.String p2, int p3, boolean p4, int p5, long p6, int p7, java.lang.Integer p8) { }
}
