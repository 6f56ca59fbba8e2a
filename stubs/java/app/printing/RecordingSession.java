// Stand-in for camera-video's Recorder-side session holder, under the name the merged code uses: recorder is its Recorder.
package app.printing;

public class RecordingSession {
  public final Recorder recorder;

  public RecordingSession(Recorder recorder) {
    this.recorder = recorder;
  }
}
