// Stand-in for a library internal, under the name the merged code uses.
package surfaceconfig;

public interface SurfaceConfigs {
  public static surfaceconfig.SurfaceConfigs create(surface.PaperType p0, surface.SurfaceSize p1, surface.SurfaceSource p2) { return null; }
}
