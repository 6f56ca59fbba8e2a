// Stand-in for CameraX's DualOpenGlRenderer, under the name the merged code uses: initialised flag a, GL thread c, textures n (front) and o, output surfaces.
package s0;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 {
  public final AtomicBoolean a = new AtomicBoolean();
  public Thread c;
  public int n;
  public int o;
  public final Set<Surface> outputs = new LinkedHashSet<>();

  /** Registers an output surface. */
  public void g(Surface surface) {
    outputs.add(surface);
  }
}
