// Stand-in for CameraX's ImageCaptureException, under the name the merged code uses.
package app.print;

public class ImageCaptureException extends Exception {
  public final int imageCaptureError;

  public ImageCaptureException(String message, int imageCaptureError, Throwable cause) {
    super(message, cause);
    this.imageCaptureError = imageCaptureError;
  }
}
