// Stand-in for camera-video's VideoEncoderSession state, under the name the merged code uses; DispatchRunnable tests the ordinals 0 to 4.
package app.printing;

public enum RecorderState {
  NOT_INITIALIZED,
  INITIALIZING,
  PENDING_RELEASE,
  READY,
  RELEASED
}
