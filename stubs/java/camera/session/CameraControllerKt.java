// Stand-in for camera-pipe-integration's CameraController (restart part), under the name the merged code uses: lock, state, graph controller.
package camera.session;

public class CameraControllerKt {
  public final Object lock = new Object();
  public camera.state.ControllerState state;
  public final app.session.GraphController graphController = new app.session.GraphController();
  public boolean closed;
  public int resets;

  public boolean isClosed() {
    return closed;
  }

  /** Starts the graph again. */
  public void start() {
    graphController.start();
  }

  /** Clears the controller's state before a restart. */
  public static void resetState(CameraControllerKt controller) {
    controller.state = null;
    controller.resets++;
  }
}
