// Stand-in for Flutter's FlutterView (window-layout part), under the name the merged code uses: keeps the display features it was given.
package h8;

import java.util.Collections;
import java.util.List;

public class s_2 {
  public List displayFeatures = Collections.emptyList();

  /** Takes the window layout's display features. */
  public void setWindowInfoListenerDisplayFeatures(y2.j_2 layoutInfo) {
    displayFeatures = layoutInfo.displayFeatures;
  }
}
