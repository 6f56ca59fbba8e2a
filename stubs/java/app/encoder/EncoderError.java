// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class EncoderError {
  public EncoderError(java.lang.String p0, java.lang.Throwable p1) { }
}
