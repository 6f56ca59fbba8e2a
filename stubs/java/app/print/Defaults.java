// Stand-in for CameraX's DeviceQuirks loaders, under the name the merged code uses: kind 4 fills app.store.SharedSettings (camera2), kind 5 app.theme.ThemeHolder (core).
package app.print;

import java.util.ArrayList;

public class Defaults {
  public final int kind;

  public Defaults(int kind) {
    this.kind = kind;
  }

  /** Loads the quirks this device has under the settings; none are known here. */
  public void apply(Object settings) {
    // Always stores no quirks; CameraX adds those the device matches.
    core.AppConfig config = new core.AppConfig(new ArrayList());
    if (kind == 4) {
      app.store.SharedSettings.sharedConfig = config;
    } else {
      app.theme.ThemeHolder.sharedConfig = config;
    }
  }
}
