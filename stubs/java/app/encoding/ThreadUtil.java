// Stand-in for CameraX's Threads (isMainThread, checkMainThread, runOnMain), under the name the merged code uses.
package app.encoding;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
  private ThreadUtil() {
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }

  public static void checkMainThread() {
    if (!isMainThread()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }

  /** Runs the task now when on the main thread, else posts it there. */
  public static void runOnMain(Runnable task) {
    if (isMainThread()) {
      task.run();
    } else {
      new Handler(Looper.getMainLooper()).post(task);
    }
  }
}
