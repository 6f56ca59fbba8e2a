// Stand-in for CameraX's Threads.isMainThread, under the name the merged code uses.
package app.encoding;

import android.os.Looper;

public final class ThreadUtil {
  private ThreadUtil() {
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }
}
