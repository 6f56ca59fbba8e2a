// Stand-in for CameraX's AspectRatioStrategy, under the name the merged code uses; c is the 16:9-first strategy.
package u0;

public class a_2 {
  public static final a_2 c = new a_2(1, 1);
  public final int ratio;
  public final int fallbackRule;

  public a_2(int ratio, int fallbackRule) {
    this.ratio = ratio;
    this.fallbackRule = fallbackRule;
  }
}
