// Stand-in for camera-pipe-integration's camera-state adapter, under the name the merged code uses: lock, graph, state; updateState() records each change.
package app.camera2;

import java.util.ArrayList;
import java.util.List;

public class RequestOwner {
  public final Object lock = new Object();
  public app.graph.CameraGraph graph;
  public app.core.CameraState state = app.core.CameraState.CLOSED;
  public final List<app.core.CameraState> emitted = new ArrayList<>();
  public Throwable lastError;

  public void updateState(app.core.CameraState newState, Throwable error) {
    emitted.add(newState);
    lastError = error;
  }
}
