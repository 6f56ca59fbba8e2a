// Stand-in for CameraX's MutableOptionsBundle, under the name the merged code uses: options by key.
package h0;

import java.util.LinkedHashMap;
import java.util.Map;

public class x1_2 {
  public final Map<String, Object> options = new LinkedHashMap<>();

  /** Puts an option. */
  public void A(String key, Object value) {
    options.put(key, value);
  }
}
