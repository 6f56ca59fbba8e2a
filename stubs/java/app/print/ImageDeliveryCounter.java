// Stand-in for CameraX's SafeCloseImageReaderProxy-style counter, under the name the merged code uses: lock a, delivery count c, g() takes the image.
package app.print;

public class ImageDeliveryCounter {
  public final Object a = new Object();
  public int c;
  public ImageProxy last;

  /** Takes the newest image from the reader and keeps it. */
  public void g(h0.r1_2 reader) {
    ImageProxy image = reader.acquireLatestImage();
    if (image != null) {
      synchronized (a) {
        if (last != null) {
          last.close();
        }
        last = image;
      }
    }
  }
}
