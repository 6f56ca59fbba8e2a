// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public class i1_2 {
  public i1_2(java.lang.String p0, int p1, Object p2) { }
  public i1_2(java.lang.String p0, int p1, java.lang.IllegalStateException p2) { }
}
