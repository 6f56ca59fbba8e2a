// Stand-in for CameraX's surface-request result listener of DefaultSurfaceProcessor, under the name the merged code uses: frees the input surface.
package r0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class d_2 implements w1.a_2 {
  public final e_2 processor;
  public final app.print.SurfaceRequest request;
  public final SurfaceTexture texture;
  public final Surface surface;

  public d_2(e_2 processor, app.print.SurfaceRequest request, SurfaceTexture texture, Surface surface) {
    this.processor = processor;
    this.request = request;
    this.texture = texture;
    this.surface = surface;
  }

  @Override
  public void accept(Object result) {
    texture.setOnFrameAvailableListener(null);
    texture.release();
    surface.release();
    processor.i--;
  }
}
