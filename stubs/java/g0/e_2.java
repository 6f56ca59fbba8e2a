// Stand-in for a library internal, under the name the merged code uses.
package g0;

public class e_2 {
  public e_2(java.lang.Object p0, app.print.i1_2 p1) { }
}
