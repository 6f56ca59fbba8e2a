// Stand-in for CameraX's surface-combination tables, under the name the merged code uses: the lazy table and the PRIV pair of two sizes.
package app.camera2;

import java.util.ArrayList;
import java.util.List;

public final class SurfaceCombinations {
  public static final core.LazyValue TABLE = new common.LazyValue(ArrayList::new);

  private SurfaceCombinations() {
  }

  /** The combination of a PRIV surface of each size. */
  public static List of(surface.SurfaceSize first, surface.SurfaceSize second) {
    surface.SurfaceCombo combo = new surface.SurfaceCombo();
    combo.addConfig(surfaceconfig.SurfaceConfigs.create(surface.ConfigType.PRIV, first, surface.CharacteristicSource.DEFAULT));
    combo.addConfig(surfaceconfig.SurfaceConfigs.create(surface.ConfigType.PRIV, second, surface.CharacteristicSource.DEFAULT));
    List list = new ArrayList();
    list.add(combo);
    return list;
  }
}
