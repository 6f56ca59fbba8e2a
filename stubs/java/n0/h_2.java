// Stand-in for CameraX's ScreenFlashWrapper, under the name the merged code uses: lock b, pending listener d, c() clears it.
package n0;

public class h_2 {
  public final Object b = new Object();
  public Object d;

  /** Drops the pending listener. */
  public void c() {
    d = null;
  }
}
