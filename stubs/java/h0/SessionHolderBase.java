// Stand-in for CameraX's session-config holder, under the name the merged code uses: session.surfaces and the surface map.
package h0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SessionHolderBase {
  public final SessionState session = new SessionState();
  public final Map surfaceMap = new LinkedHashMap();

  /** The session state. */
  public static final class SessionState {
    public final ArrayList surfaces = new ArrayList();
  }
}
