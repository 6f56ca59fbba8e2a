/*
 * Picks one short action by an integer kind fixed at construction, casts the two stored objects to
 * the types that case expects, and performs it. The actions include removing registered entries,
 * handing an observable's value to a consumer or completer, reporting a print job's outcome,
 * creating or releasing camera surfaces, running a nested task under a latch or a thread-local
 * flag, and updating a recorder's video source state. The constructor only stores its arguments,
 * so a caller must pass objects whose runtime types match the chosen case, or run throws
 * ClassCastException. Every kind outside 0 to 28, negatives included, reaches the recorder state
 * update in default.
 */
package app.camera.dispatch;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.print.PrintJob;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;
import app.dispatch.KindRunnable;

import app.print.PictureRequest;
import app.print.SurfaceRequest;
import app.print.TransformationInfoListener;
import app.print.h2_2;
import app.print.s1;
import app.print.u_2;

import f1.z_2;


import h0.a2_2;
import h0.b1_2;
import h0.g0_2;
import h0.g1_2;
import h0.i0_2;
import h0.l0_2;
import h0.m0_2;
import h0.s0_2;
import h0.w1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.flash.o3_2;

import u.e1_2;
import u.f1_2;

import v6.f0_2;

import x8.b2_2;

import app.printing.SourceState;
import app.printing.e0_2;

import app.encoding.ThreadUtil;

import y9.c0_2;

/**
 * Runnable that performs one of several small tasks, chosen by {@code kind},
 * on the two objects it was created with.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; values 0 to 28 have their own case and any other value goes to
     * default.
     */
    public final int kind;
    /**
     * What first and second hold depends entirely on kind; each case casts them to its own types.
     */
    public final Object first;
    public final Object second;

    /**
     * No validation happens here, so a type mismatch only shows up when run executes.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PictureRequestHolder holder = (PictureRequestHolder) first;
                j5.h_2 callback = (j5.h_2) second;
                PictureRequest request = holder.request;
                // Both checks run before b2_2.b is reached, so a null request or callback throws
                // NullPointerException and nothing is passed on.
                Objects.requireNonNull(request);
                Objects.requireNonNull(callback);
                b2_2.b(((File) request.b).getAbsolutePath(), (b8.e_2) request.c);
                return;
            }
            case 1: {
                m0_2 managerHolder = (m0_2) first;
                Set<u_2> sources = (Set<u_2>) second;
                x0.d_2 state = managerHolder.a;
                // Must run on the main thread, and the map work is done under the state.a lock.
                ThreadUtil.checkMainThread();
                synchronized (state.a) {
                    for (u_2 source : sources) {
                        // Matching keys are gathered into a separate list and removed afterwards,
                        // rather than removed while the live key set is being iterated. For
                        // example, sources with a=1 against keys with a=1, 1 and 2 remove two keys
                        // and keep one.
                        ArrayList toCancel = new ArrayList();
                        for (Object key : state.h.keySet()) {
                            if (((u_2) key).a.equals(source.a)) {
                                toCancel.add(key);
                            }
                        }
                        Iterator it = toCancel.iterator();
                        while (it.hasNext()) {
                            u_2 req = (u_2) it.next();
                            state.h.remove(req);
                        }
                    }
                }
                return;
            }
            case 2: {
                i0_2 holder = (i0_2) first;
                b0_2 observer = (b0_2) second;
                holder.n().T().j(observer);
                return;
            }
            case 3: {
                g0_2 holder = (g0_2) first;
                l0_2 listener = (l0_2) second;
                holder.T().f(listener);
                return;
            }
            case 4: {
                s0_2 tracker = (s0_2) first;
                i0_2 item = (i0_2) second;
                // The item is removed under tracker.a. When the collection becomes empty, e is
                // completed with null and then e and d are cleared.
                synchronized (tracker.a) {
                    tracker.c.remove(item);
                    if (tracker.c.isEmpty()) {
                        // getClass acts as a null check on e before a(null) is called.
                        tracker.e.getClass();
                        tracker.e.a(null);
                        tracker.e = null;
                        tracker.d = null;
                    }
                }
                return;
            }
            case 5: {
                b1_2 holder = (b1_2) first;
                a2_2 consumer = (a2_2) second;
                try {
                    // Keeps the checked exceptions below catchable.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // consumer gets holder.a.b, and either checked exception is routed to onError
                    // instead of escaping run.
                    consumer.a(holder.a.b);
                } catch (ExecutionException e) {
                    consumer.onError(e);
                } catch (InterruptedException e) {
                    consumer.onError(e);
                }
                return;
            }
            case 6: {
                g1_2 surface = (g1_2) first;
                String stackTraceString = (String) second;
                try {
                    // Waits on surface.e through get(). On normal completion it decrements the
                    // shared counter g1_2.m and passes it with g1_2.l and a message to e.
                    surface.e.get();
                    surface.e(g1_2.m.decrementAndGet(), g1_2.l.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    // Any failure is logged with the stack trace string supplied as second, then
                    // rethrown as IllegalArgumentException. The closed flag and use count in that
                    // message are read under surface.a.
                    y5.y_2.b("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTraceString);
                    synchronized (surface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.c, surface.b), e);
                    }
                }
            }
            case 7: {
                a0.i_2 holder = (a0.i_2) first;
                a2_2 consumer = (a2_2) second;
                w1_2 value = (w1_2) ((a0_2) holder.b).d();
                // When the observable holds no value nothing is delivered, unlike case 8, which
                // fails its completer.
                if (value != null) {
                    consumer.a(value.a);
                    return;
                }
                return;
            }
            case 8: {
                a0.i_2 holder = (a0.i_2) first;
                l1.i_2 completer = (l1.i_2) second;
                w1_2 value = (w1_2) ((a0_2) holder.b).d();
                // The completer always finishes: with an IllegalStateException if there is no
                // value yet, otherwise with value.a.
                if (value == null) {
                    completer.c(new IllegalStateException("Observable has not yet been initialized with a value."));
                    return;
                } else {
                    completer.a(value.a);
                    return;
                }
            }
            case 9: {
                Map.Entry entry = (Map.Entry) first;
                w1_2 value = (w1_2) second;
                a2_2 listener = (a2_2) entry.getKey();
                // getClass makes a null value throw NullPointerException before the listener taken
                // from the entry's key is called.
                value.getClass();
                listener.a(value.a);
                return;
            }
            case 10: {
                ia.f runner = (ia.f) first;
                boolean[] hasPrinterResource = (boolean[]) second;
                f0_2 callback = runner.b;
                PrintJob pj = runner.c;
                // A missing print job is treated as status 6, so it takes the same branch as a job
                // reporting 6.
                int pjStatus = pj == null ? 6 : pj.getInfo().getState();
                // Status 5 reports true with no message, 7 reports false with no message, and 6
                // reports false with "Unable to print". Any other status reports nothing and
                // leaves hasPrinterResource[0] unchanged.
                if (pjStatus == 5) {
                    callback.A(runner, true, null);
                    hasPrinterResource[0] = false;
                } else if (pjStatus == 7) {
                    callback.A(runner, false, null);
                    hasPrinterResource[0] = false;
                } else if (pjStatus == 6) {
                    callback.A(runner, false, "Unable to print");
                    hasPrinterResource[0] = false;
                }
                return;
            }
            case 11: {
                ia.f runner = (ia.f) first;
                Exception error = (Exception) second;
                // The completed flag is false when there is no job. error must be non-null, and
                // its message, possibly null, is passed as is.
                runner.b.A(runner, runner.c != null && runner.c.isCompleted(), error.getMessage());
                return;
            }
            case 12: {
                KindRunnable runnable = (KindRunnable) first;
                CountDownLatch latch = (CountDownLatch) second;
                // The finally block counts the latch down even if runnable throws, so a thread
                // waiting on the latch is released either way while the exception still
                // propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    latch.countDown();
                }
            }
            case 13: {
                k7.h_2 holder = (k7.h_2) first;
                Object obj = second;
                ((k7.h_2) holder.b).c(obj);
                return;
            }
            case 14:
                ((w1.a_2) first).accept((b0.f) second);
                return;
            case 15:
                ((h.e_2) first).b((Typeface) second);
                return;
            case 16: {
                m.q_2 holder = (m.q_2) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                holder.a.onCaptureSequenceAborted(session, -1);
                return;
            }
            case 17:
                ((e1_2) first).d((f1_2) second);
                return;
            case 18: {
                Surface surface = (Surface) first;
                SurfaceTexture texture = (SurfaceTexture) second;
                surface.release();
                texture.release();
                return;
            }
            case 19: {
                o3_2 guard = (o3_2) first;
                Runnable runnable = (Runnable) second;
                ThreadLocal local = guard.c;
                // The flag is set only on the current thread while runnable runs. The finally
                // block removes it even on exception so it does not stay on a reused thread.
                local.set(Boolean.TRUE);
                try {
                    runnable.run();
                    return;
                } finally {
                    local.remove();
                }
            }
            case 20: {
                r0.e_2 processor = (r0.e_2) first;
                r0.a_2 query = (r0.a_2) second;
                processor.k.add(query);
                return;
            }
            case 21: {
                r0.e_2 processor = (r0.e_2) first;
                r0.n_2 request = (r0.n_2) second;
                // The surface comes back from request.c, which gets the processor's executor and a
                // callback tagged 1. The surface is then handed to the renderer through g and
                // recorded in h under its request.
                Surface surface = request.c(processor.c, new n0.c_2(1, processor, request));
                processor.a.g(surface);
                processor.h.put(request, surface);
                return;
            }
            case 22: {
                r0.e_2 processor = (r0.e_2) first;
                SurfaceRequest request = (SurfaceRequest) second;
                // i counts surface requests handled. The two t0.i_2 calls run against the renderer
                // before a SurfaceTexture is built on texture id renderer.m.
                processor.i++;
                r0.g_2 renderer = processor.a;
                t0.i_2.d(renderer.a, true);
                t0.i_2.c(renderer.c);
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.m);
                Size size = request.b;
                // The buffer matches the requested size, for example 1920 by 1080 for such a
                // request.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                l0.d_2 executor = processor.c;
                // The transformation listener is registered before request.a supplies the surface.
                // Frame callbacks are then attached last, using processor.d as the handler.
                request.b(executor, new TransformationInfoListener(4, processor, request));
                request.a(surface, executor, new r0.d_2(processor, request, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(processor, processor.d);
                return;
            }
            case 23: {
                r0.n_2 request = (r0.n_2) first;
                ((w1.a_2) ((AtomicReference) second).get()).accept(new b0.k_2(request));
                return;
            }
            case 24: {
                s0.e_2 processor = (s0.e_2) first;
                SurfaceRequest request = (SurfaceRequest) second;
                // e counts requests. The texture id is renderer.n when request.f is true and
                // renderer.o otherwise.
                processor.e++;
                s0.c_2 renderer = processor.a;
                boolean front = request.f;
                Size size = request.b;
                t0.i_2.d(renderer.a, true);
                t0.i_2.c(renderer.c);
                int glTextureId = front ? renderer.n : renderer.o;
                SurfaceTexture surfaceTexture = new SurfaceTexture(glTextureId);
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                request.a(surface, processor.c, new s0.d_2(processor, surfaceTexture, surface));
                // Only the surface texture stored in j gets a frame listener. The one stored in i
                // is just kept, so its frames do not call back into processor.
                if (front) {
                    processor.i = surfaceTexture;
                    return;
                } else {
                    processor.j = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.d);
                    return;
                }
            }
            case 25: {
                s0.e_2 processor = (s0.e_2) first;
                r0.n_2 request = (r0.n_2) second;
                // Same as case 21 but on the s0 processor, with callback tag 2.
                Surface surface = request.c(processor.c, new n0.c_2(2, processor, request));
                processor.a.g(surface);
                processor.h.put(request, surface);
                return;
            }
            case 26: {
                q9.n_2 ref = (q9.n_2) first;
                q9.n_2 other = (q9.n_2) second;
                // Applies c0_2.h to the b field of first and then of second.
                c0_2.h((y9.y_2) ref.b);
                c0_2.h((y9.y_2) other.b);
                return;
            }
            case 27: {
                d0.c_2 request = (d0.c_2) first;
                s1 target = (s1) second;
                Set subtypes = new HashSet();
                // A null request leaves the set empty rather than failing.
                if (request != null) {
                    subtypes.addAll(request.a);
                }
                ((h2_2) target.h).getClass();
                return;
            }
            case 28: {
                m0.b_2 output = (m0.b_2) first;
                b8.e_2 target = (b8.e_2) second;
                try {
                    // get() can block; an interruption or execution failure goes to b2_2.a with
                    // the same target instead of leaving run.
                    b2_2.b((x0.h_2) output.get(), target);
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    b2_2.a(e, target);
                    return;
                }
            }
            default: {
                y0.g0_2 recorder = (y0.g0_2) first;
                SourceState state = (SourceState) second;
                SourceState oldState = recorder.b0_3;
                // The new state is stored before the comparison, and the actions below run only
                // when it differs from the previous one.
                recorder.b0_3 = state;
                if (oldState != state) {
                    y5.y_2.a("Recorder", "Video source has transitioned to state: " + state);
                    if (state == SourceState.INACTIVE) {
                        // With C set, d0 is marked and an active recording whose s flag is false
                        // is passed to w with 4. Without C, any session is stopped and dropped and
                        // then z(false) runs.
                        if (recorder.C != null) {
                            recorder.d0 = true;
                            y0.g_2 activeRecording = recorder.r;
                            if (activeRecording != null && !activeRecording.s) {
                                recorder.w(activeRecording, 4, null);
                            }
                        } else {
                            e0_2 session = recorder.j0;
                            if (session != null) {
                                // The d flag makes the session's pending work be cancelled at most
                                // once.
                                if (!session.d) {
                                    session.d = true;
                                    Future<?> pending = session.f;
                                    if (pending != null) {
                                        // cancel(false) does not interrupt work already running.
                                        // Clearing f drops the session's reference to the future.
                                        pending.cancel(false);
                                        session.f = null;
                                    }
                                }
                                recorder.j0 = null;
                            }
                            recorder.z(false);
                        }
                    } else if (state == SourceState.ACTIVE_NON_STREAMING) {
                        Future<?> pending = recorder.c0;
                        // cancel returns true only if the future had not already finished, so v is
                        // applied to the encoder only when pending work was actually stopped.
                        // States other than the two handled are only logged.
                        if (pending != null && pending.cancel(false)) {
                            z_2 encoder = recorder.G;
                            if (encoder != null) {
                                y0.g0_2.v(encoder);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A repeated state is logged and causes no further action.
                y5.y_2.a("Recorder", "Video source transitions to the same state: " + state);
                return;
            }
        }
    }
}
