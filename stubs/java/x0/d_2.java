// Stand-in for a CameraX registry state, under the name the merged code uses: lock a, requests by source in h.
package x0;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
  public final Object a = new Object();
  public final Map h = new LinkedHashMap();
}
