// Stand-in for a CameraX output config, under the name the merged code uses: f rotation degrees, g mirrored.
package t0;

public class b_2 {
  public final int f;
  public final boolean g;

  public b_2(int f, boolean g) {
    this.f = f;
    this.g = g;
  }
}
