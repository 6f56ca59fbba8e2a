// Stand-in for CameraX's Futures helper (an immediate null future), under the name the merged code uses.
package m0;

public class i_2 {
  public static final l6.b_2 c = completed();

  private static b_2 completed() {
    b_2 future = new b_2();
    future.complete(null);
    return future;
  }
}
