// Stand-in for androidx.window's WindowLayoutInfo, under the name the merged code uses: the display features.
package y2;

import java.util.Collections;
import java.util.List;

public class j_2 {
  public final List displayFeatures;

  public j_2(List displayFeatures) {
    this.displayFeatures = Collections.unmodifiableList(displayFeatures);
  }
}
