// Stand-in for CameraX's timing-stats reporter, under the name the merged code uses: logs that a report point was reached.
package app.notify;

import android.util.Log;

public final class StatsReporter {
  private StatsReporter() {
  }

  public static void report() {
    Log.d("FrameStats", "stats report");
  }
}
