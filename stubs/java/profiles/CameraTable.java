// Stand-in for camera-video's quality table, under the name the merged code uses.
package profiles;

import java.util.LinkedHashMap;

public final class CameraTable {
  public static final LinkedHashMap entries = new LinkedHashMap();

  private CameraTable() {
  }
}
