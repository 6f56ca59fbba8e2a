// Stand-in for camera-video's recorder-side configure callback, under the name the merged code uses: keeps the outcome for the recording session.
package app.tasks;

public class CallbackTask implements app.concurrent.Futures.Callback {
  public final int kind;
  public final app.printing.RecordingSession recordingSession;
  public final app.session.EncoderSession encoderSession;
  public Object result;
  public Throwable error;

  public CallbackTask(int kind, app.printing.RecordingSession recordingSession, app.session.EncoderSession encoderSession) {
    this.kind = kind;
    this.recordingSession = recordingSession;
    this.encoderSession = encoderSession;
  }

  @Override
  public void onSuccess(Object value) {
    result = value;
  }

  @Override
  public void onFailure(Throwable error) {
    this.error = error;
  }
}
