// Stand-in for a CameraX timing-stats warning logger, under the name the merged code uses.
package camerax;

import android.util.Log;

public final class Logger {
  private Logger() {
  }

  public static void log(String message) {
    Log.w("CameraX", message);
  }
}
