// Stand-in for camera-video's AudioStream.AudioStreamCallback, under the name the merged code uses.
package app.dispatch;

public interface AudioCallback {
  void onSilenceStateChanged(boolean silenced);
}
