// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class ErrorReporter {
  public void report(app.encoder.EncoderError p0) {}
}
