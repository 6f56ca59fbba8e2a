// Stand-in for camera-pipe's camera-open result, under the name the merged code uses: the camera a or the error b (mask: Kotlin default-argument bits).
package v;

public class k2_2 {
  public final h_2 a;
  public final Object b;

  public k2_2(h_2 a, Object b, int mask) {
    this.a = a;
    this.b = b;
  }
}
