// Stand-in for CameraX's SurfaceCombination, under the name the merged code uses: its surface configs in order.
package surface;

import java.util.ArrayList;
import java.util.List;

public class SurfaceCombo {
  public final List<surfaceconfig.SurfaceConfigs> configs = new ArrayList<>();

  public void addConfig(surfaceconfig.SurfaceConfigs config) {
    configs.add(config);
  }
}
