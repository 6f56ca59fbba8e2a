// Stand-in for CameraX's ResolutionSelector, under the name the merged code uses.
package u0;

public class b_2 {
  public final a_2 aspectRatioStrategy;
  public final c_2 resolutionStrategy;
  public final Object resolutionFilter;
  public final int allowedResolutionMode;

  public b_2(a_2 aspectRatioStrategy, c_2 resolutionStrategy, Object resolutionFilter, int allowedResolutionMode) {
    this.aspectRatioStrategy = aspectRatioStrategy;
    this.resolutionStrategy = resolutionStrategy;
    this.resolutionFilter = resolutionFilter;
    this.allowedResolutionMode = allowedResolutionMode;
  }
}
