// Stand-in for CameraX's CameraControlInternal, under the name the merged code uses: torch via camera2, zoom kept in the camera info.
package h0;

import android.hardware.camera2.CameraAccessException;

public class b_2 implements f0_2 {
  private final l1_2 info;

  public b_2(l1_2 info) {
    this.info = info;
  }

  /** Torch on or off. */
  public l6.b_2 r(boolean on) {
    m0.b_2 future = new m0.b_2();
    try {
      info.manager.setTorchMode(info.cameraId, on);
      info.torch.k(on ? 1 : 0);
      future.complete(null);
    } catch (CameraAccessException | RuntimeException e) {
      future.completeExceptionally(e);
    }
    return future;
  }

  /** Linear zoom, 0..1. */
  public l6.b_2 f(float linear) {
    if (linear < 0f || linear > 1f) {
      throw new IllegalArgumentException("Requested linearZoom " + linear + " is not within valid range [0, 1]");
    }
    return zoomTo(info.minZoom + (info.maxZoom - info.minZoom) * linear, linear);
  }

  /** Zoom ratio within the camera's range. */
  public l6.b_2 k(float ratio) {
    if (ratio < info.minZoom || ratio > info.maxZoom) {
      throw new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range [" + info.minZoom + " , " + info.maxZoom + "]");
    }
    return zoomTo(ratio, null);
  }

  private l6.b_2 zoomTo(float ratio, Float linear) {
    app.camera2.v0_2 state = new app.camera2.v0_2(ratio, info.minZoom, info.maxZoom, linear);
    info.zoom.k(state);
    m0.b_2 future = new m0.b_2();
    future.complete(null);
    return future;
  }
}
