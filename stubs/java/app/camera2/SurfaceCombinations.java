// Stand-in for a library internal, under the name the merged code uses.
package app.camera2;

public class SurfaceCombinations {
  public static Object TABLE;
  public static java.util.List of(surface.SurfaceSize p0, surface.SurfaceSize p1) { return null; }
}
