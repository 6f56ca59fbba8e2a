// Stand-in for camera-pipe-integration's use-case camera surface controller, under the name the merged code uses: config a, surface manager i (lazy).
package app.flash;

public class UseCaseCamera {
  public final q.g_2 a;
  public final kotlin.Lazy i;

  public UseCaseCamera(q.g_2 a, kotlin.Lazy i) {
    this.a = a;
    this.i = i;
  }
}
