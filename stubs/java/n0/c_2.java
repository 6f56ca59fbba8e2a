// Stand-in for CameraX's surface-output close listener, under the name the merged code uses: kind 1 for DefaultSurfaceProcessor, 2 for DualSurfaceProcessor; drops and releases the output surface.
package n0;

import android.view.Surface;

import java.util.Map;

public class c_2 implements w1.a_2 {
  public final int kind;
  public final Object processor;
  public final r0.n_2 output;

  public c_2(int kind, Object processor, r0.n_2 output) {
    this.kind = kind;
    this.processor = processor;
    this.output = output;
  }

  @Override
  public void accept(Object event) {
    Map surfaces = kind == 1 ? ((r0.e_2) processor).h : ((s0.e_2) processor).h;
    Surface surface = (Surface) surfaces.remove(output);
    if (surface != null) {
      surface.release();
    }
  }
}
