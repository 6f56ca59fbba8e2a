// Stand-in for a camera-pipe pair of steps, under the name the merged code uses: a and b, either may be null.
package y;

public class n_2 {
  public final c5.f a;
  public final c5.f b;

  public n_2(c5.f a, c5.f b) {
    this.a = a;
    this.b = b;
  }
}
