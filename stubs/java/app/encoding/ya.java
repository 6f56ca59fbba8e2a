// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class ya {
  public static l6.b_2 a(l1.j_2 p0) { return null; }
}
