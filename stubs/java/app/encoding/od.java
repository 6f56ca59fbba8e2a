// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class od {
  public static boolean a(float p0) { return false; }
}
