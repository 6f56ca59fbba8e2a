// Stand-in for CameraX's main-thread helpers, under the name the merged code uses: a() checks the thread, c() runs on it.
package app.encoding;

import android.os.Handler;
import android.os.Looper;

public final class na {
  private na() {
  }

  public static void a() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }

  public static void c(Runnable task) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      task.run();
    } else {
      new Handler(Looper.getMainLooper()).post(task);
    }
  }
}
