// Stand-in for a CameraX request carrying subtypes, under the name the merged code uses.
package d0;

import java.util.LinkedHashSet;
import java.util.Set;

public class c_2 {
  public final Set a = new LinkedHashSet();
}
