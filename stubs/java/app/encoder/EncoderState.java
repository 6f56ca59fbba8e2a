// Stand-in for camera-video's EncoderImpl internal state, under the name the merged code uses.
package app.encoder;

public enum EncoderState {
  CONFIGURED,
  PENDING_START,
  PENDING_START_PAUSED,
  PENDING_RELEASE,
  ERROR
}
