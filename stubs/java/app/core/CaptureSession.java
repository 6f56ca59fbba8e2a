// Stand-in for CameraX's CaptureSession, under the name the merged code uses: state callback, shared surfaces, output surfaces.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CaptureSession {
  public StateCallback stateCallback;
  public final SurfaceInfo surfaceInfo = new SurfaceInfo();
  private final List outputs = new ArrayList();

  public List outputSurfaces() {
    return outputs;
  }

  /** The session's surface info. */
  public static final class SurfaceInfo {
    public final List sharedSurfaces = new ArrayList();
  }
}
