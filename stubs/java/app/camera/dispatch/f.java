// Stand-in for the camera plug-in's image-saved holder, under the name the merged code uses: d is its request.
package app.camera.dispatch;

public class f {
  public final app.print.y_2 d;

  public f(app.print.y_2 d) {
    this.d = d;
  }
}
