// Stand-in for camera-video's EncodeException, under the name the merged code uses.
package app.encoder;

public class EncoderError extends Exception {
  public EncoderError(String message, Throwable cause) {
    super(message, cause);
  }
}
