// Stand-in for CameraX's ZoomState value, under the name the merged code uses: ratio, min and max ratio, linear zoom (null when derived).
package app.camera2;

public class ZoomState {
  public final float zoomRatio;
  public final float minZoomRatio;
  public final float maxZoomRatio;
  public final Float linearZoom;

  public ZoomState(float zoomRatio, float minZoomRatio, float maxZoomRatio, Float linearZoom) {
    this.zoomRatio = zoomRatio;
    this.minZoomRatio = minZoomRatio;
    this.maxZoomRatio = maxZoomRatio;
    this.linearZoom = linearZoom;
  }
}
