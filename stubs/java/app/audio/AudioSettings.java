// Stand-in for camera-video's audio settings as the callbacks' executor, under the name the merged code uses: runs tasks on the calling thread.
package app.audio;

import java.util.concurrent.Executor;

public class AudioSettings implements Executor {
  @Override
  public void execute(Runnable task) {
    task.run();
  }
}
