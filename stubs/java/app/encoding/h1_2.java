// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class h1_2 {
  public static String a(r8.f p0) { return null; }
}
