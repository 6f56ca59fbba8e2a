// Stand-in for CameraX's OptionsBundle, under the name the merged code uses: a frozen copy of a mutable bundle.
package h0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class d2_2 {
  public final Map<String, Object> options;

  private d2_2(Map<String, Object> options) {
    this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
  }

  public static d2_2 w(x1_2 bundle) {
    return new d2_2(bundle.options);
  }
}
