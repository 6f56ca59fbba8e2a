// Stand-in for CameraX's Quirks under a second name the merged code uses; a cameracore.AppConfig.
package core;

import java.util.List;

public class AppConfig extends cameracore.AppConfig {
  public AppConfig(List quirks) {
    super(quirks);
  }
}
