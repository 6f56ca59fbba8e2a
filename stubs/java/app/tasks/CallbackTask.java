// Stand-in for a library internal, under the name the merged code uses.
package app.tasks;

public class CallbackTask {
  public CallbackTask(int p0, app.printing.RecordingSession p1, app.session.EncoderSession p2) { }
}
