// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public class f2_2 {
  public f2_2(int p0, r0.e_2 p1, app.print.q2_2 p2) { }
}
