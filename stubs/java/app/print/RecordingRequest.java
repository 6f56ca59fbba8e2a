// Stand-in for CameraX's SurfaceRequest as camera-video receives it, under the name the merged code uses.
package app.print;

import android.util.Range;
import android.util.Size;

public class RecordingRequest {
  /** Completes when the surface is served. */
  public final app.futures.Completer result = new app.futures.Completer();
  /** Completes when a deferrable surface is provided or refused. */
  public final app.futures.Completer resolution = new app.futures.Completer();
  public final CameraIdKey cameraId;
  public final Size size;
  public final Range fpsRange;

  public RecordingRequest(CameraIdKey cameraId, Size size, Range fpsRange) {
    this.cameraId = cameraId;
    this.size = size;
    this.fpsRange = fpsRange;
  }

  /** No deferrable surface will come for this request. */
  public void willNotProvideDeferrableSurface() {
    resolution.fail(new IllegalStateException("No deferrable surface will be provided."));
  }
}
