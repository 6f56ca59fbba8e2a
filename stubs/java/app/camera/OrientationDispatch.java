// Stand-in for the scanner plug-in's orientation event, under the name the merged code uses: sends the orientation's name to the tracker's event sink.
package app.camera;

public class OrientationDispatch implements Runnable {
  public final OrientationTracker tracker;
  public final r8.f orientation;
  public final int kind;

  public OrientationDispatch(OrientationTracker tracker, r8.f orientation, int kind) {
    this.tracker = tracker;
    this.orientation = orientation;
    this.kind = kind;
  }

  @Override
  public void run() {
    s8.g_2 sink = tracker.callback;
    if (sink != null) {
      sink.success(app.encoding.DeviceOrientations.serialize(orientation));
    }
  }
}
