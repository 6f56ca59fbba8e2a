// Stand-in for CameraX's ProcessingRequest error, under the name the merged code uses.
package g0;

public class e_2 {
  public final int requestId;
  public final app.print.ImageCaptureException error;

  public e_2(int requestId, app.print.ImageCaptureException error) {
    this.requestId = requestId;
    this.error = error;
  }
}
