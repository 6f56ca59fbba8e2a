// Stand-in for a library internal, under the name the merged code uses.
package surface;

public class SurfaceCombo {
  public void addConfig(surfaceconfig.SurfaceConfigs p0) {}
}
