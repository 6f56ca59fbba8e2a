// Stand-in for CameraX's CameraInternal, under the name the merged code uses: its info n() and release().
package h0;

public class i0_2 {
  private final g0_2 info;
  private final m0.b_2 released = new m0.b_2();

  public i0_2(g0_2 info) {
    this.info = info;
  }

  /** Releases the camera; the future completes when done. */
  public l6.b_2 release() {
    // Completes at once and closes no camera, unlike CameraX.
    released.complete(null);
    return released;
  }

  public g0_2 n() {
    return info;
  }
}
