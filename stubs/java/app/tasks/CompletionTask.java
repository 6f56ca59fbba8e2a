// Stand-in for camera-video's configure-result callback of an encoder session, under the name the merged code uses: the session is ready, or released on failure.
package app.tasks;

public class CompletionTask implements app.concurrent.Futures.Callback {
  public final app.session.EncoderSession session;
  public final int kind;

  public CompletionTask(app.session.EncoderSession session, int kind) {
    this.session = session;
    this.kind = kind;
  }

  @Override
  public void onSuccess(Object value) {
    session.state = app.printing.RecorderState.READY;
  }

  @Override
  public void onFailure(Throwable error) {
    session.state = app.printing.RecorderState.RELEASED;
  }
}
