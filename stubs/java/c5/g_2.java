// Stand-in for two merged CameraX internals under one name: the CaptureNode (current request a, j() image, l() error) and a camera-pipe state holder (channel e, queue f).
package c5;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
  /** CaptureNode: the request in progress (g0.o_2). */
  public Object a;
  /** State holder: the update channel (aa.k_2). */
  public Object e;
  /** State holder: the pending-value queue (d9.h_2). */
  public Object f;
  public final List images = new ArrayList();
  public final List errors = new ArrayList();

  /** CaptureNode: an image arrived for the current request. */
  public void j(app.print.ImageProxy image) {
    images.add(image);
  }

  /** CaptureNode: the current request failed. */
  public void l(g0.e_2 error) {
    errors.add(error);
    a = null;
  }
}
