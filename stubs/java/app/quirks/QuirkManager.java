// Stand-in for camera-video's DeviceQuirks, under the name the merged code uses: the quirks this device has, by class.
package app.quirks;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuirkManager {
  public static final QuirkManager instance = new QuirkManager();
  /**
   * Starts empty here, unlike DeviceQuirks, which loads the device's quirks.
   */
  public final Map<Class, Object> quirks = new LinkedHashMap<>();

  /** The quirk of that class, or null when the device has none. */
  public Object get(Class quirkClass) {
    return quirks.get(quirkClass);
  }
}
