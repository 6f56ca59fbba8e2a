// Stand-in for camera-video's Recorder under its short name, the same type as app.printing.Recorder: active recording r, source session j0, output URI L.
package y0;

import android.net.Uri;

import java.util.concurrent.Future;

public abstract class g0_2 extends app.printing.Recorder {
  public Object C;
  public g_2 r;
  public app.printing.e0_2 j0;
  public Future c0;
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
