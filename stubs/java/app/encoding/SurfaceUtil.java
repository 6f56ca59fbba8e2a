// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class SurfaceUtil {
  public static void incrementAll(java.util.List p0) {}
}
