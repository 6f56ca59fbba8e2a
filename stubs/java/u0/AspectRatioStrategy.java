// Stand-in for CameraX's AspectRatioStrategy; c is the 16:9-first strategy.
package u0;

public class AspectRatioStrategy {
  public static final AspectRatioStrategy c = new AspectRatioStrategy(1, 1);
  public final int ratio;
  public final int fallbackRule;

  public AspectRatioStrategy(int ratio, int fallbackRule) {
    this.ratio = ratio;
    this.fallbackRule = fallbackRule;
  }
}
