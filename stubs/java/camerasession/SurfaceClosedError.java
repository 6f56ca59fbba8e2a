// Stand-in for camera-pipe-integration's surface-closed error, under the name the merged code uses: surface is the closed one.
package camerasession;

public class SurfaceClosedError extends RuntimeException {
  public final CameraSurface surface;

  public SurfaceClosedError(String message, CameraSurface surface) {
    super(message);
    this.surface = surface;
  }
}
