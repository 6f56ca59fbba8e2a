// Stand-in for CameraX's OpenGlRenderer, under the name the merged code uses: initialised flag a, GL thread c, input texture m, output surfaces.
package r0;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 {
  public final AtomicBoolean a = new AtomicBoolean();
  public Thread c;
  public int m;
  public final Set<Surface> outputs = new LinkedHashSet<>();

  /** Registers an output surface. */
  public void g(Surface surface) {
    outputs.add(surface);
  }
}
