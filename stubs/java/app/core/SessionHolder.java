// Stand-in for CameraX's surface-session holder, under the name the merged code uses: state.surfaces and the pending set.
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class SessionHolder {
  public final State state = new State();
  public final Set pending = new LinkedHashSet();

  /** The holder's state. */
  public static final class State {
    public final ArrayList surfaces = new ArrayList();
  }
}
