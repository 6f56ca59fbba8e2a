// Stand-in for CameraX's CameraRepository, under the name the merged code uses: lock a, cameras b, releasing c, deinit future d and its completer e.
package h0;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class s0_2 {
  public final Object a = new Object();
  public final Map b = new LinkedHashMap();
  public final Set c = new HashSet();
  public l6.b_2 d;
  public l1.i_2 e;
}
