// Stand-in for Guava's ListenableFuture as CameraX uses it, under the name the merged code uses.
package l6;

import java.util.concurrent.Executor;

public interface b_2 {
  /** Runs the listener on the executor once the future is done. */
  void a(Runnable listener, Executor executor);
}
