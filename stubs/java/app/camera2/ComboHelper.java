// Stand-in for a library internal, under the name the merged code uses.
package app.camera2;

public interface ComboHelper {
  public static surface.SurfaceCombo addAndRenew(java.util.ArrayList p0, surface.SurfaceCombo p1) { return null; }
  public static void addPaired(surface.SurfaceCombo p0, surfaceconfig.SurfaceConfigs p1, surface.PaperType p2, surface.SurfaceSize p3, surface.SurfaceSource p4) {}
}
