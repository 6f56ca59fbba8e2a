// Stand-in for CameraX's Logger as the capture code calls it, under the name the merged code uses: a debug, b error, k warning, f() debug enabled, e(tag) debug enabled for a tag, i() warnings enabled.
package y5;

import android.util.Log;

public final class y_2 {
  private y_2() {
  }

  public static void a(String tag, String message) {
    Log.d(tag, message);
  }

  public static void b(String tag, String message) {
    Log.e(tag, message);
  }

  public static void k(String tag, String message) {
    Log.w(tag, message);
  }

  public static boolean f() {
    return Log.isLoggable("CameraX", Log.DEBUG);
  }

  public static boolean e(String tag) {
    return Log.isLoggable(tag, Log.DEBUG);
  }

  public static boolean i() {
    return Log.isLoggable("CameraX", Log.WARN);
  }
}
