// Stand-in for CameraX's ResolutionSelector.
package u0;

public class ResolutionSelector {
  public final AspectRatioStrategy aspectRatioStrategy;
  public final ResolutionStrategy resolutionStrategy;
  public final Object resolutionFilter;
  public final int allowedResolutionMode;

  public ResolutionSelector(AspectRatioStrategy aspectRatioStrategy, ResolutionStrategy resolutionStrategy, Object resolutionFilter, int allowedResolutionMode) {
    this.aspectRatioStrategy = aspectRatioStrategy;
    this.resolutionStrategy = resolutionStrategy;
    this.resolutionFilter = resolutionFilter;
    this.allowedResolutionMode = allowedResolutionMode;
  }
}
