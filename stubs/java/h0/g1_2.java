// Stand-in for CameraX's DeferrableSurface, under the name the merged code uses: lock a, use count b, closed c, termination future e (c()).
package h0;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class g1_2 extends camerasession.CameraSurface {
  /** Surfaces in use, all instances. */
  public static final AtomicInteger l = new AtomicInteger();
  /** Surfaces not yet terminated, all instances. */
  public static final AtomicInteger m = new AtomicInteger();

  public final Object a = new Object();
  public int b;
  public boolean c;
  public final Future e = new CompletableFuture<Void>();

  public g1_2() {
    m.incrementAndGet();
  }

  /** The termination future e. */
  public Future c() {
    return e;
  }

  /** Logs a use-count change. */
  public void e(int total, int used, String message) {
    Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
  }

  /** Drops one use; the surface terminates once it is closed and unused. */
  public void b() {
    boolean terminate;
    synchronized (a) {
      if (b == 0) {
        throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
      }
      b--;
      if (b == 0) {
        l.decrementAndGet();
      }
      terminate = b == 0 && c;
    }
    if (terminate) {
      ((CompletableFuture<Void>) e).complete(null);
    }
  }
}
