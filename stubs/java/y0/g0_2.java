// Stand-in for camera-video's Recorder, under the name the merged code uses: source state b0_3, active recording r, encoder G, output URI L.
package y0;

import android.net.Uri;

import java.util.concurrent.Future;

public class g0_2 {
  public app.printing.t0_2 b0_3 = app.printing.t0_2.INACTIVE;
  public Object C;
  public boolean d0;
  public g_2 r;
  public app.printing.e0_2 j0;
  public Future c0;
  public f1.z_2 G;
  public Uri L;
  public int lastError;
  public Throwable lastCause;

  /** Finalizes the recording with the error code and cause. */
  public void w(g_2 recording, int error, Throwable cause) {
    recording.s = true;
    lastError = error;
    lastCause = cause;
    if (r == recording) {
      r = null;
    }
  }

  /** Resets the recorder; true also drops the encoder. */
  public void z(boolean dropEncoder) {
    C = null;
    d0 = false;
    if (dropEncoder) {
      G = null;
    }
  }

  /** Stops the encoder now. */
  public static void v(f1.z_2 encoder) {
    encoder.o(null);
  }
}
