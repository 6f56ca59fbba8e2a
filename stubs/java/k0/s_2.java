// Stand-in for CameraX's rotation normaliser, under the name the merged code uses: any degrees into 0..359.
package k0;

public final class s_2 {
  private s_2() {
  }

  public static int k(int degrees) {
    return ((degrees % 360) + 360) % 360;
  }
}
