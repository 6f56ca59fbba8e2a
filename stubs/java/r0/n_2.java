// Stand-in for CameraX's SurfaceOutput, under the name the merged code uses: c() hands out the surface and keeps the close listener.
package r0;

import android.view.Surface;

import java.util.concurrent.Executor;

public class n_2 {
  public final Surface surface;
  public Executor executor;
  public w1.a_2 listener;

  public n_2(Surface surface) {
    this.surface = surface;
  }

  public Surface c(Executor executor, w1.a_2 listener) {
    this.executor = executor;
    this.listener = listener;
    return surface;
  }
}
