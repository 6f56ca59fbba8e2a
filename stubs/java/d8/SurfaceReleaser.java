// Stand-in for the scanner plug-in's surface-result consumer: releases the surface once CameraX is done with it.
package d8;

import android.view.Surface;

public class SurfaceReleaser implements w1.a_2 {
  public final Surface surface;
  public final int kind;

  public SurfaceReleaser(Surface surface, int kind) {
    this.surface = surface;
    this.kind = kind;
  }

  @Override
  public void accept(Object result) {
    surface.release();
  }
}
