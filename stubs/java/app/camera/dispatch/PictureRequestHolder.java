// Stand-in for the camera plug-in's image-saved holder, under the name the merged code uses: its request.
package app.camera.dispatch;

public class PictureRequestHolder {
  public final app.print.PictureRequest request;

  public PictureRequestHolder(app.print.PictureRequest request) {
    this.request = request;
  }
}
