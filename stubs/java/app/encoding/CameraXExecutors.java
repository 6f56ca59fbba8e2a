// Stand-in for CameraX's CameraXExecutors, under the name the merged code uses: directExecutor() and ioExecutor().
package app.encoding;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CameraXExecutors {
  private static final scheduling.Scheduler DIRECT = new scheduling.Scheduler();
  private static final Executor IO = Executors.newCachedThreadPool();

  private CameraXExecutors() {
  }

  public static scheduling.Scheduler directExecutor() {
    return DIRECT;
  }

  public static Executor ioExecutor() {
    return IO;
  }
}
