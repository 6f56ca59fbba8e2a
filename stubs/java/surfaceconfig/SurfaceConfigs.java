// Stand-in for CameraX's SurfaceConfig, under the name the merged code uses: type, size and stream use case; create() makes one.
package surfaceconfig;

public class SurfaceConfigs {
  public final surface.ConfigType type;
  public final surface.SurfaceSize size;
  public final surface.SurfaceSource source;

  private SurfaceConfigs(surface.ConfigType type, surface.SurfaceSize size, surface.SurfaceSource source) {
    this.type = type;
    this.size = size;
    this.source = source;
  }

  public static SurfaceConfigs create(surface.ConfigType type, surface.SurfaceSize size, surface.SurfaceSource source) {
    return new SurfaceConfigs(type, size, source);
  }
}
