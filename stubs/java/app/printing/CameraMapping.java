// Stand-in for camera-video's supported-quality map, under the name the merged code uses: empty, or the qualities with their sizes.
package app.printing;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class CameraMapping {
  public final Set keys;
  public final Map sizes;

  public CameraMapping() {
    this(Collections.emptySet(), Collections.emptyMap());
  }

  public CameraMapping(Set keys, Map sizes) {
    this.keys = keys;
    this.sizes = sizes;
  }
}
