/*
 * Single p9.l_2 whose f routes to one of eighteen behaviours by kind, with the type of target
 * fixed by that kind. Kind 0 is used by CameraInitializer to push display rotation into the
 * session's image analysis. Other kinds settle an l1.i_2 from a Throwable, build named camera
 * graphs, check capture metadata against expected values, sum integers and exchange bytes with
 * printer drivers. Most kinds return c9.n_2.a, while kinds 1, 5, 12, 13, 14 and the default return
 * a computed value.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;

import app.print.ImageAnalysis;

import h0.g1_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import app.flash.h2_2;
import app.flash.i3_2;

import v.a3_2;
import v.b3_2;
import v.d3;

import y9.n1_2;

import app.printer2.CommandChannel;
import app.printer2.PrinterDriverImpl;

/** Function object whose behaviour is selected by {@code kind}. */
public final class DispatchFunction implements p9.l_2 {
  public final int kind;
  public final Object target;

  /**
   * Shortcut constructor that fixes kind 2; the second argument is not stored.
   */
  public DispatchFunction(ha.b_2 target, ha.a_2 unused) {
    this.kind = 2;
    this.target = target;
  }

  public DispatchFunction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object f(Object o) {
    switch (this.kind) {
      case 0: {
        Source session = (Source) target;
        int rotation = (Integer) o;
        ImageAnalysis analysis = session.imageAnalysis;
        // Rotation is ignored until the session has an analysis, and updateRelativeRotation runs
        // only when setTargetRotationInternal returns true.
        if (analysis != null && analysis.setTargetRotationInternal(rotation)) {
          analysis.updateRelativeRotation();
        }
        return c9.n_2.a;
      }
      case 1:
        // Renders one element as text, printing a placeholder instead of the target collection
        // itself.
        return o == (d9.d_2) target ? "(this Collection)" : String.valueOf(o);
      case 2: {
        ha.b_2 job = (ha.b_2) target;
        job.d(null);
        return c9.n_2.a;
      }
      case 3: {
        l1.i_2 completer = (l1.i_2) target;
        Throwable error = (Throwable) o;
        // A null Throwable settles with a(null), a CancellationException with b(), and any other
        // error with c(error).
        if (error != null) {
          if (error instanceof CancellationException) {
            completer.b();
          } else {
            completer.c(error);
          }
        } else {
          completer.a(null);
        }
        return c9.n_2.a;
      }
      case 4: {
        h2_2 owner = (h2_2) target;
        owner.j = null;
        return c9.n_2.a;
      }
      case 5: {
        i3_2 graphListener = (i3_2) target;
        u.j_2 graphConfig = (u.j_2) o;
        u.x_2 graph = graphListener.a;
        y.b_2 result;
        // The d check, the counter increment and c() run together under the lock on graph.c. A set
        // d throws IllegalStateException, and each graph otherwise gets "CameraGraph-" followed by
        // the incremented counter as its name.
        synchronized (graph.c) {
          if (graph.d) {
            throw new IllegalStateException("Check failed.");
          }
          x9.b_2 counter = u.n_2.b;
          String graphName = "CameraGraph-" + x9.b_2.b.incrementAndGet(counter);
          result = graph.c(graphConfig, new u.n_2(graphName));
        }
        return result;
      }
      case 6: {
        List entries = (List) target;
        // Calls b() on every entry in list order.
        for (g1_2 entry : (List<g1_2>) entries) {
          entry.b();
        }
        return c9.n_2.a;
      }
      case 7: {
        n1_2 job = (y9.q_2) target;
        c9.n_2 unit = c9.n_2.a;
        job.T(unit);
        return unit;
      }
      case 8: {
        d3 holder = (d3) target;
        n1_2 job = holder.b;
        c9.n_2 unit = c9.n_2.a;
        job.T(unit);
        return unit;
      }
      case 9: {
        a3_2 owner = (a3_2) target;
        v.a_2 state = (v.a_2) o;
        c5.g_2 holder = owner.e;
        b3_2 update = new b3_2(state);
        ((aa.k_2) holder.e).k(update);
        return c9.n_2.a;
      }
      case 10:
        ((d9.h_2) ((b1.m_2) target).f_2).addLast(o);
        return c9.n_2.a;
      case 11:
        ((d9.h_2) ((c5.g_2) target).f).addLast(o);
        return c9.n_2.a;
      case 12: {
        b0.c0_2 owner = (b0.c0_2) target;
        return owner.m;
      }
      case 13: {
        // True when every expected key of the result holds one of its expected values.
        Map expected = (Map) target;
        v.o_2 metadata = (v.o_2) o;
        Iterator iterator = expected.entrySet().iterator();
        // An empty map yields true, and the loop stops at the first key whose value fails the
        // check.
        while (iterator.hasNext()) {
          Map.Entry entry = (Map.Entry) iterator.next();
          CaptureResult.Key key = (CaptureResult.Key) entry.getKey();
          List expectedValues = (List) entry.getValue();
          if (!d9.k_2.m(expectedValues, metadata.a.get(key))) {
            return false;
          }
        }
        return true;
      }
      case 14: {
        app.printer2.GenericPrinter device = (app.printer2.GenericPrinter) target;
        byte[] bytes = (byte[]) o;
        Object reply;
        try {
          // Any Throwable from the query is wrapped in c9.h_2 and then mapped to null, so callers
          // get null instead of an exception; the default kind does the same with readStatusByte.
          reply = device.queryIntReply(650L, bytes);
        } catch (Throwable e) {
          reply = new c9.h_2(e);
        }
        return (Integer) (reply instanceof c9.h_2 ? null : reply);
      }
      case 15: {
        q9.m_2 total = (q9.m_2) target;
        int amount = (Integer) o;
        // Amounts are added as long, so the total can pass the int range; for example, two
        // additions of 2,000,000,000 give 4,000,000,000.
        total.a += (long) amount;
        return c9.n_2.a;
      }
      case 16: {
        CommandChannel writer = (CommandChannel) target;
        byte[] bytes = (byte[]) o;
        // Bytes go straight to the writer's printer, and no reply is read.
        writer.printer.write(bytes);
        return c9.n_2.a;
      }
      // Kind 17 and any unlisted kind use readStatusByte here.
      default: {
        PrinterDriverImpl device = (PrinterDriverImpl) target;
        byte[] bytes = (byte[]) o;
        Object reply;
        try {
          reply = device.readStatusByte(bytes, 650);
        } catch (Throwable e) {
          reply = new c9.h_2(e);
        }
        return (Integer) (reply instanceof c9.h_2 ? null : reply);
      }
    }
  }
}
