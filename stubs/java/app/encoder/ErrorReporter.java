// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public interface ErrorReporter {
  void report(app.encoder.EncoderError p0);
}
