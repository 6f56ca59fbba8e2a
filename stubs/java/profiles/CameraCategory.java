// Stand-in for camera-video's quality category, under the name the merged code uses: size sets by camera id, per group.
package profiles;

import java.util.LinkedHashMap;
import java.util.Map;

public class CameraCategory {
  public final Map categories = new LinkedHashMap();
}
