// Stand-in for CameraX's ResolutionStrategy: a fallback rule and a bound size.
package u0;

import android.util.Size;

public class ResolutionStrategy {
  public final int fallbackRule;
  public final Size boundSize;

  public ResolutionStrategy(int fallbackRule, Size boundSize) {
    this.fallbackRule = fallbackRule;
    this.boundSize = boundSize;
  }
}
