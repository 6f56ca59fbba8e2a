// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class ErrorNotifier {
  public ErrorNotifier(app.encoder.ErrorReporter p0, int p1) { }
}
