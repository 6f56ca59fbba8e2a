// Stand-in for a library internal, under the name the merged code uses.
package x8;

public class a_2 {
  public a_2(int p0, x8.f2_2 p1, app.printing.a1_2 p2) { }
}
