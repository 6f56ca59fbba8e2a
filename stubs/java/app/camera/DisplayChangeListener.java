// Stand-in for the scanner plug-in's display listener, under the name the merged code uses: a display change refreshes the tracker's orientation.
package app.camera;

import android.hardware.display.DisplayManager;

public class DisplayChangeListener implements DisplayManager.DisplayListener {
  public final OrientationTracker tracker;
  public final int kind;

  public DisplayChangeListener(OrientationTracker tracker, int kind) {
    this.tracker = tracker;
    this.kind = kind;
  }

  @Override
  public void onDisplayAdded(int displayId) {
  }

  @Override
  public void onDisplayRemoved(int displayId) {
  }

  @Override
  public void onDisplayChanged(int displayId) {
    tracker.updateOrientation();
  }
}
