// Stand-in for CameraX's ResolutionStrategy, under the name the merged code uses: a fallback rule and a bound size.
package u0;

import android.util.Size;

public class c_2 {
  public final int fallbackRule;
  public final Size boundSize;

  public c_2(int fallbackRule, Size boundSize) {
    this.fallbackRule = fallbackRule;
    this.boundSize = boundSize;
  }
}
