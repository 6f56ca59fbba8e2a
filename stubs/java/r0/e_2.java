// Stand-in for CameraX's DefaultSurfaceProcessor, under the name the merged code uses.
package r0;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class e_2 implements SurfaceTexture.OnFrameAvailableListener {
  public final g_2 a = new g_2();
  public final l0.d_2 c = new l0.d_2();
  public Handler d;
  public final Map h = new LinkedHashMap();
  /** Input surfaces handed out and not yet returned. */
  public int i;
  public final List k = new ArrayList();
  public long frames;

  @Override
  public void onFrameAvailable(SurfaceTexture texture) {
    // Only counts frames; CameraX's processor updates the texture and renders each output here.
    frames++;
  }
}
