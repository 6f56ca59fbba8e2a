// Stand-in for CameraX's Quirks (camera-core), under the name the merged code uses; core.AppConfig is the same type.
package cameracore;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
  public final List quirks;

  public AppConfig(List quirks) {
    this.quirks = new ArrayList(quirks);
  }

  /** The quirk of the class, or null. */
  public Object get(Class quirkClass) {
    for (Object quirk : quirks) {
      // Subclasses match here, while Quirks.get needs the exact class.
      if (quirkClass.isInstance(quirk)) {
        return quirk;
      }
    }
    return null;
  }
}
