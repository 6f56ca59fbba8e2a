// Stand-in for a CameraX image source, under the name the merged code uses: c is the listener that receives each image.
package app.camera2;

public class x0_2 {
  public final Listener c;

  public x0_2(Listener c) {
    this.c = c;
  }

  /** Receives images. */
  public interface Listener {
    void d(app.print.p1_2 image);
  }
}
