// Stand-in for the camera plug-in's takePicture request, under the name the merged code uses: file b, callback c.
package app.print;

public class PictureRequest {
  public final Object b;
  public final Object c;

  public PictureRequest(Object b, Object c) {
    this.b = b;
    this.c = c;
  }
}
