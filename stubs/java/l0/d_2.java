// Stand-in for CameraX's GL-thread executor, under the name the merged code uses: runs tasks one at a time in order.
package l0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 implements Executor {
  private final ExecutorService thread = Executors.newSingleThreadExecutor();

  @Override
  public void execute(Runnable task) {
    thread.execute(task);
  }
}
