// Stand-in for CameraX's CameraXExecutors, under the name the merged code uses: a() the direct executor, d() the I/O executor.
package app.encoding;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class wa {
  private static final scheduling.Scheduler DIRECT = new scheduling.Scheduler();
  private static final Executor IO = Executors.newCachedThreadPool();

  private wa() {
  }

  public static scheduling.Scheduler a() {
    return DIRECT;
  }

  public static Executor d() {
    return IO;
  }
}
