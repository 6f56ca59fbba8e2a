// Stand-in for camera-pipe-integration's UseCaseSurfaceManager, under the name the merged code uses: lock e, setup job f, surfaces c, session h, pending stop i; e() finishes the stop.
package app.flash;

import java.util.LinkedHashMap;
import java.util.Map;

public class UseCaseSurfaceManager {
  public final Object e = new Object();
  public y9.q_2 f;
  public final Surfaces c = new Surfaces();
  public Object h;
  public y9.q_2 i;

  /** Completes the pending stop once no surface is held. */
  public void e() {
    synchronized (e) {
      if (i != null && c.map.isEmpty()) {
        i.T(c9.n_2.a);
      }
    }
  }

  /** The surfaces in use; c() drops them. */
  public static class Surfaces {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public void c() {
      map.clear();
    }
  }
}
