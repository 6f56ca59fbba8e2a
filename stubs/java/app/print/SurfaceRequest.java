// Stand-in for CameraX's SurfaceRequest, under the name the merged code uses: size b, front-facing f; a() provides the surface.
package app.print;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public class SurfaceRequest {
  public final Size b;
  public final boolean f;
  public Surface surface;
  public Executor resultExecutor;
  public w1.a_2 resultListener;
  public Executor transformationExecutor;
  public w1.a_2 transformationListener;

  public SurfaceRequest(Size b, boolean f) {
    this.b = b;
    this.f = f;
  }

  /** Provides the surface; the listener hears when the surface is no longer used. */
  public void a(Surface surface, Executor executor, w1.a_2 listener) {
    this.surface = surface;
    this.resultExecutor = executor;
    this.resultListener = listener;
  }

  /** Sets the transformation-info listener. */
  public void b(Executor executor, w1.a_2 listener) {
    this.transformationExecutor = executor;
    this.transformationListener = listener;
  }
}
