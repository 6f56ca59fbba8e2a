// Stand-in for the camera plug-in's image-saved holder, under the name the merged code uses: d is its request.
package app.camera.dispatch;

public class PictureRequestHolder {
  public final app.print.PictureRequest d;

  public PictureRequestHolder(app.print.PictureRequest d) {
    this.d = d;
  }
}
