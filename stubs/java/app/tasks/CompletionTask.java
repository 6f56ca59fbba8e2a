// Stand-in for a library internal, under the name the merged code uses.
package app.tasks;

public class CompletionTask {
  public CompletionTask(app.session.EncoderSession p0, int p1) { }
}
