// Stand-in for CameraX's CameraControlInternal, under the name the merged code uses: torch and zoom kept in the camera info and sent to camera2 in the camera's repeating request.
package h0;

public class b_2 implements f0_2 {
  private final l1_2 info;
  private final Runnable changed;

  public b_2(l1_2 info, Runnable changed) {
    this.info = info;
    this.changed = changed;
  }

  /** Torch on or off. */
  public l6.b_2 r(boolean on) {
    m0.b_2 future = new m0.b_2();
    if (!info.q()) {
      future.completeExceptionally(new IllegalStateException("No flash unit"));
      return future;
    }
    info.torch.k(on ? 1 : 0);
    changed.run();
    future.complete(null);
    return future;
  }

  /** Linear zoom, 0..1. */
  public l6.b_2 f(float linear) {
    // Throws here, whereas CameraX returns a future failed with IllegalArgumentException for an
    // out-of-range linear zoom.
    if (linear < 0f || linear > 1f) {
      throw new IllegalArgumentException("Requested linearZoom " + linear + " is not within valid range [0, 1]");
    }
    return zoomTo(info.minZoom + (info.maxZoom - info.minZoom) * linear, linear);
  }

  /** Zoom ratio within the camera's range. */
  public l6.b_2 k(float ratio) {
    // Likewise thrown here rather than returned as a failed future, as CameraX does.
    if (ratio < info.minZoom || ratio > info.maxZoom) {
      throw new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range [" + info.minZoom + " , " + info.maxZoom + "]");
    }
    return zoomTo(ratio, null);
  }

  private l6.b_2 zoomTo(float ratio, Float linear) {
    app.camera2.ZoomState state = new app.camera2.ZoomState(ratio, info.minZoom, info.maxZoom, linear);
    info.zoom.k(state);
    changed.run();
    m0.b_2 future = new m0.b_2();
    future.complete(null);
    return future;
  }
}
