// Stand-in for the scanner plug-in's OrientationEventListener, under the name the merged code uses: each sensor change refreshes the tracker's orientation.
package app.print;

import android.app.Activity;
import android.view.OrientationEventListener;

public class OrientationSensorListener extends OrientationEventListener {
  public final app.camera.OrientationTracker tracker;
  public final int kind;

  public OrientationSensorListener(app.camera.OrientationTracker tracker, Activity activity, int kind) {
    super(activity);
    this.tracker = tracker;
    this.kind = kind;
  }

  @Override
  public void onOrientationChanged(int degrees) {
    tracker.updateOrientation();
  }
}
