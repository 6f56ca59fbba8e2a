// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public class u1_2 {
  public Object a;
  public int c;
  public void g(h0.r1_2 p0) {}
}
