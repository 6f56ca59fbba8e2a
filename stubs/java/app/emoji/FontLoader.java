// Stand-in for emoji2's FontRequest metadata loader, under the name the merged code uses: lock, executor, load().
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class FontLoader {
  public final Object lock = new Object();
  public ThreadPoolExecutor executor;
  public final Object request;

  public FontLoader(Object request) {
    this.request = request;
  }

  /** Loads the requested font on the executor and hands it to the callback. */
  public void load(FontCallback callback) {
    ThreadPoolExecutor target;
    synchronized (lock) {
      target = executor;
    }
    Runnable task = () -> callback.onLoaded(request);
    if (target != null) {
      target.execute(task);
    } else {
      task.run();
    }
  }
}
