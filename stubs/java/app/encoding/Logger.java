// Stand-in for CameraX's Logger (level checks and tagged log lines over android.util.Log), under the name the merged code uses.
package app.encoding;

import android.util.Log;

public final class Logger {
  private Logger() {
  }

  public static boolean isDebugEnabled(String tag) {
    return Log.isLoggable(tag, Log.DEBUG);
  }

  public static boolean isWarnEnabled() {
    return Log.isLoggable("CXCP", Log.WARN);
  }

  public static boolean isErrorEnabled() {
    return Log.isLoggable("CXCP", Log.ERROR);
  }

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }

  /** Debug line. */
  public static void a(String tag, String message) {
    Log.d(tag, message);
  }

  /** Warning line. */
  public static void k(String tag, String message) {
    Log.w(tag, message);
  }
}
