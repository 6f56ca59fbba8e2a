// Stand-in for CameraX's DeferrableSurfaces.incrementAll, under the name the merged code uses: one more use of each surface.
package app.encoding;

import java.util.List;

public final class SurfaceUtil {
  private SurfaceUtil() {
  }

  public static void incrementAll(List surfaces) {
    for (Object item : surfaces) {
      h0.g1_2 surface = (h0.g1_2) item;
      synchronized (surface.a) {
        if (surface.c) {
          // Earlier increments stay here; CameraX rolls them back before throwing.
          throw new app.core.DeferrableSurfaceClosedException("Cannot begin use on a closed surface.", surface);
        }
        if (surface.b == 0) {
          h0.g1_2.l.incrementAndGet();
        }
        surface.b++;
      }
    }
  }
}
