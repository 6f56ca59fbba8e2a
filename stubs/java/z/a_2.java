// Stand-in for camera-pipe's CameraBackends, under the name the merged code uses: c the backends by id.
package z;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
  public final Map<Object, Object> c = new LinkedHashMap<>();
}
