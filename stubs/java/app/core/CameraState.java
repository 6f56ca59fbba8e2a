// Stand-in for CameraX's CameraState.Type, under the name the merged code uses.
package app.core;

public enum CameraState {
  PENDING_OPEN,
  OPENING,
  OPEN,
  CLOSING,
  CLOSED
}
