// Stand-in for camera-pipe's "camera is not active" error, under the name the merged code uses.
package app.print;

public class CameraInactiveError extends RuntimeException {
  public CameraInactiveError(String message) {
    super(message);
  }
}
