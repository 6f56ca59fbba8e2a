// Stand-in for CameraX's CaptureSession state callback, under the name the merged code uses.
package app.core;

public interface StateCallback {
  void onError(CaptureSession session, int errorCode);
}
