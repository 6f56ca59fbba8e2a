/*
 * Single consumer whose accept behaviour, and the type it expects in target, are picked by kind.
 * The kinds release a Surface, forward display features, push rotations to outputs, notify an
 * owner of stream info, store a Uri or handle an encoder session's surface. A target that doesn't
 * match its kind makes the cast in accept throw ClassCastException.
 */
package app.camera;

import android.net.Uri;
import android.view.Surface;

import java.util.Map;
import java.util.Set;

import x8.f2_2;

import app.printing.StreamInfo;

import app.encoding.ThreadUtil;

/** Consumer whose behaviour is selected by {@code kind}. */
public final class ConsumerAdapter implements w1.a_2 {
  public final int kind;
  public final Object target;

  public ConsumerAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object o) {
    switch (this.kind) {
      case 0: {
        Surface surface = (Surface) this.target;
        surface.release();
        return;
      }
      case 1:
        ((h8.s_2) this.target).setWindowInfoListenerDisplayFeatures((y2.j_2) o);
        return;
      case 2: {
        Map outputs = (Map) this.target;
        b0.m_2 transformation = (b0.m_2) o;
        for (Map.Entry entry : (Set<Map.Entry>) outputs.entrySet()) {
          // Each output's rotation is transformation.b minus the key's f, negated when the key's g
          // is set; for example, b 90 and f 0 with g set give -90 before k0.s_2.k.
          int rotation = transformation.b - ((t0.b_2) entry.getKey()).f;
          if (((t0.b_2) entry.getKey()).g) {
            rotation = -rotation;
          }
          int normalizedRotation = k0.s_2.k(rotation);
          r0.m_2 output = (r0.m_2) entry.getValue();
          // Each map entry posts its own task through ThreadUtil.runOnMain.
          ThreadUtil.runOnMain(new o7.d_2(output, normalizedRotation, -1, 1));
        }
        return;
      }
      case 3: {
        f2_2 owner = (f2_2) this.target;
        StreamInfo streamInfo = (StreamInfo) o;
        owner.a.a.t(new x8.a_2(3, owner, streamInfo));
        return;
      }
      case 4:
        ((y0.g0_2) this.target).L = (Uri) o;
        return;
      case 5: {
        w.c_2 encoderSession = (w.c_2) this.target;
        y5.y_2.a("VideoEncoderSession", "Surface can be closed: " + ((b0.l_2) o).b);
        // Field f is cleared before the completer and a() run.
        encoderSession.f = null;
        ((l1.i_2) encoderSession.l).a((f1.z_2) encoderSession.e);
        encoderSession.a();
        return;
      }
      // Kind 6 and any unlisted kind land here.
      default:
        ((aa.z_2) this.target).k((y2.j_2) o);
        return;
    }
  }
}
