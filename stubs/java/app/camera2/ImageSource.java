// Stand-in for a CameraX image source, under the name the merged code uses: c is the listener that receives each image.
package app.camera2;

public class ImageSource {
  public final Listener c;

  public ImageSource(Listener c) {
    this.c = c;
  }

  /** Receives images. */
  public interface Listener {
    void d(app.print.ImageProxy image);
  }
}
