// Stand-in for R8-outlined SurfaceCombination helpers, under the name the merged code uses.
package app.camera2;

import java.util.List;

public final class ComboHelper {
  private ComboHelper() {
  }

  /** Adds the config, then a second one of the given type, size and use case. */
  public static void addPaired(surface.SurfaceCombo combo, surfaceconfig.SurfaceConfigs config, surface.ConfigType type, surface.SurfaceSize size, surface.SurfaceSource source) {
    combo.addConfig(config);
    combo.addConfig(surfaceconfig.SurfaceConfigs.create(type, size, source));
  }

  /** Adds the combination to the list and starts a new one. */
  public static surface.SurfaceCombo addAndRenew(List combinations, surface.SurfaceCombo combo) {
    combinations.add(combo);
    return new surface.SurfaceCombo();
  }
}
