// Stand-in for camera-pipe's "cannot act on a closed graph" warning, under the name the merged code uses.
package app.messages;

import android.util.Log;

public final class Messages {
  private Messages() {
  }

  public static void report(app.graph.CameraGraph graph, String suffix, String prefix) {
    Log.w("CXCP", prefix + graph + suffix);
  }
}
