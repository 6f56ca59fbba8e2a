// Stand-in for CameraX's DualSurfaceProcessor, under the name the merged code uses.
package s0;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class e_2 implements SurfaceTexture.OnFrameAvailableListener {
  public final c_2 a = new c_2();
  public final Executor c = new l0.d_2();
  public Handler d;
  /** Input surfaces handed out and not yet returned. */
  public int e;
  public final Map h = new LinkedHashMap();
  public SurfaceTexture i;
  public SurfaceTexture j;
  public long frames;

  @Override
  public void onFrameAvailable(SurfaceTexture texture) {
    // Only counts frames; CameraX's processor updates the textures and renders each output here.
    frames++;
  }
}
