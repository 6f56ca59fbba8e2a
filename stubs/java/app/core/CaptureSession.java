// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public abstract class CaptureSession {
  public app.core.StateCallback stateCallback;
  public app.core.CaptureSession.SurfaceInfo surfaceInfo;
  public abstract java.util.List outputSurfaces();
  /** The session's surface info. */
  public static final class SurfaceInfo {
    public final java.util.List sharedSurfaces = new java.util.ArrayList();
  }
}
