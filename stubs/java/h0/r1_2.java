// Stand-in for CameraX's ImageReaderProxy, under the name the merged code uses.
package h0;

public interface r1_2 {
  /** The newest image, or null when none is queued. */
  app.print.ImageProxy acquireLatestImage();
}
