// Stand-in for CameraX's backported-fix quirk list, under the name the merged code uses.
package quirks;

import java.util.ArrayList;
import java.util.List;

public class FixList {
  public final List fixes = new ArrayList();
}
