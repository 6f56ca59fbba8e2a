// Stand-in for CameraX's GL-thread checks, under the name the merged code uses: d() checks the initialised flag, c() the GL thread.
package t0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i_2 {
  private i_2() {
  }

  public static void d(Object initialised, boolean expected) {
    if (((AtomicBoolean) initialised).get() != expected) {
      throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
    }
  }

  public static void c(Object glThread) {
    // A null thread passes here; CameraX's check would throw.
    if (glThread != null && glThread != Thread.currentThread()) {
      throw new IllegalStateException("Method call must be called on the GL thread.");
    }
  }
}
