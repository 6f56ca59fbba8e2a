// Stand-in for a camera-pipe state source, under the name the merged code uses: its listeners.
package sessions;

import java.util.ArrayList;
import java.util.List;

public class Source {
  public final List listeners = new ArrayList();
}
