// Stand-in for CameraX's direct executor, under the name the merged code uses: runs each task on the calling thread.
package scheduling;

import java.util.concurrent.Executor;

public class Scheduler implements Executor {
  @Override
  public void execute(Runnable task) {
    task.run();
  }
}
