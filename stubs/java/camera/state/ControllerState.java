// Stand-in for camera-pipe-integration's camera controller state, under the name the merged code uses.
package camera.state;

public enum ControllerState {
  STOPPING,
  STOPPED
}
