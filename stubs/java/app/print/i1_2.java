// Stand-in for CameraX's ImageCaptureException, under the name the merged code uses.
package app.print;

public class i1_2 extends Exception {
  public final int imageCaptureError;

  public i1_2(String message, int imageCaptureError, Throwable cause) {
    super(message, cause);
    this.imageCaptureError = imageCaptureError;
  }
}
