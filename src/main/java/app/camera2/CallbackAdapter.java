/*
 * Bridges camera, image-reader, barcode-scanner and Flutter message callbacks onto objects held
 * elsewhere, with one adapter instance per wiring. Control enters through whichever interface
 * method the caller invokes, and that method casts target and runs the branch for kind, often
 * completing a future or passing a result on to the target. Beyond the two final fields, the class
 * keeps no state of its own, so the same adapter can be called from any thread. Locking happens
 * only on the target's own monitors, as in the shutdown, image-count and screen-flash branches.
 */
package app.camera2;

import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.print.ImageCaptureException;
import app.print.ImageDeliveryCounter;
import app.print.ImageProxy;
import app.print.RotationProvider;
import app.print.SurfaceProvider;
import app.print.SurfaceRequest;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import h0.q1_2;
import h0.r1_2;

import io.flutter.view.TextureRegistry$SurfaceProducer;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;


import org.json.JSONException;
import org.json.JSONObject;

import app.encoding.CallbackToFutureAdapter;
import app.encoding.CameraXExecutors;

import y9.n1_2;
import kotlin.collections.CollectionsKt;

/**
 * Shared implementation of many small callbacks; {@code kind} selects which behaviour runs
 * and {@code target} is the object that behaviour works on.
 */
public final class CallbackAdapter implements l1.j_2, q1_2, SurfaceProvider, d6.OnSuccessListener, d6.OnFailureListener, d6.OnCompleteListener, ZoomSuggestionOptions.ZoomCallback, k.a_2, s8.c_2, m0.a_2, s8.b_2 {
    /**
     * Fixed at construction. A value with no case in a method falls to that method's default
     * branch, so one kind can mean different things in different methods.
     */
    public final int kind;
    /**
     * Never checked when the adapter is built; a kind paired with the wrong target type only fails
     * with ClassCastException once the callback fires.
     */
    public final Object target;

    /**
     * Kind 3 has no case in any switch; the surface callback b ignores kind and casts target to
     * the producer.
     */
    public CallbackAdapter(d8.CameraHolder owner, TextureRegistry$SurfaceProducer producer) {
        this.kind = 3;
        this.target = producer;
    }

    /**
     * The caller must choose a target of the type that the branch for this kind casts to.
     */
    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object B(l1.i_2 completer) {
        switch (this.kind) {
            case 0:
                ((n1_2) this.target).P(new d8.JobFutureBridge(completer, 3));
                return "Job.asListenableFuture";
            // Shutdown: rotation state is reset under the rotation provider's own lock before the
            // camera repository is torn down.
            case 1: {
                final b0.c0_2 cameraX = (b0.c0_2) this.target;
                cameraX.n.f();
                if (cameraX.o.a()) {
                    RotationProvider value = (RotationProvider) cameraX.o.getValue();
                    synchronized (value.a) {
                        value.b.disable();
                        value.c.clear();
                        value.d = -1;
                    }
                }
                final h0.s0_2 repository = cameraX.a;
                Object lock = repository.a;
                l6.b_2 resultFuture;
                // One lock covers the empty check, the reuse of a pending future and the clearing
                // of the map. Example: with two cameras in b, both are copied to c and released,
                // and b is cleared; a second call then finds b empty and d set, and shares the
                // same future instead of starting another.
                synchronized (lock) {
                    boolean isEmpty = repository.b.isEmpty();
                    resultFuture = repository.d;
                    if (isEmpty) {
                        if (resultFuture == null) {
                            // With no cameras and no pending future, the shared m0.i_2.c future is
                            // used instead of a new one.
                            resultFuture = m0.i_2.c;
                        }
                    } else {
                        if (resultFuture == null) {
                            // Kind 13 saves this future's completer in the repository under the
                            // same monitor, and Java monitors are reentrant for the owning thread.
                            resultFuture = CallbackToFutureAdapter.getFuture(new CallbackAdapter(repository, 13));
                            repository.d = resultFuture;
                        }
                        // Cameras move into c before any release starts; each release listener
                        // gets the repository and that one camera.
                        repository.c.addAll(repository.b.values());
                        for (final h0.i0_2 camera : (Collection<h0.i0_2>) repository.b.values()) {
                            camera.release().a(new g0.t_2(4, repository, camera), CameraXExecutors.directExecutor());
                        }
                        repository.b.clear();
                    }
                }
                // The caller's shutdown completer is only reachable through this listener, so it
                // cannot finish before the repository future does.
                resultFuture.a(new b0.d_2(1, cameraX, completer), cameraX.d);
                return "CameraX shutdownInternal";
            }
            case 10:
                ((AtomicReference) this.target).set(completer);
                return "mReleasedFuture";
            case 13: {
                h0.s0_2 cameraRepository = (h0.s0_2) this.target;
                synchronized (cameraRepository.a) {
                    cameraRepository.e = completer;
                }
                return "CameraRepository-deinit";
            }
            // Every kind without its own case, including 3, lands here and needs an a0.i_2 target.
            // The label appends the uptime in milliseconds, e.g. "<owner> [fetch@52000]", so
            // labels from separate calls can differ.
            default: {
                a0.i_2 owner = (a0.i_2) this.target;
                // The work runs on the I/O executor rather than on the calling thread.
                CameraXExecutors.ioExecutor().execute(new g0.t_2(8, owner, completer));
                return owner + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
        }
    }

    @Override
    public l6.b_2 apply(Object obj) {
        // This always expects a d8.JobFutureBridge target, whatever kind is set.
        return (l6.b_2) ((d8.JobFutureBridge) this.target).f(obj);
    }

    @Override
    public void a(Object obj) {
        // Kind 4 expects a d8.SuccessCallback target and every other kind expects a d8.BarcodeSuccessCallback. The wrong pairing
        // fails with ClassCastException.
        switch (this.kind) {
            case 4:
                ((d8.SuccessCallback) this.target).f(obj);
                return;
            default:
                ((d8.BarcodeSuccessCallback) this.target).f(obj);
                return;
        }
    }

    @Override
    public Object apply_2(Object obj) {
        switch (this.kind) {
            case 9:
                return ((f1.z_2) this.target).o((Long) obj);
            default:
                return (Void) ((VoidFunction) this.target).apply(obj);
        }
    }

    @Override
    public void b(SurfaceRequest request) {
        final TextureRegistry$SurfaceProducer surfaceProducer = (TextureRegistry$SurfaceProducer) this.target;
        // getClass() serves as a null check: a null request throws NullPointerException before the
        // producer is touched.
        request.getClass();
        surfaceProducer.setCallback(new d8.SurfaceProducerCallback(request, 0));
        Size size = request.b;
        surfaceProducer.setSize(size.getWidth(), size.getHeight());
        Surface surface = surfaceProducer.getSurface();
        surface.getClass();
        request.a(surface, Executors.newSingleThreadExecutor(), new d8.SurfaceReleaser(surface, 0));
    }

    @Override
    public void c(Object obj, r8.k_2 reply) {
        final x8.c_2 api = (x8.c_2) this.target;
        obj.getClass();
        Object obj2 = ((List) obj).get(0);
        obj2.getClass();
        // Reading and casting happen before the try, so only failures inside the call are turned
        // into a reply.
        final long longValue = (Long) obj2;
        List wrapped;
        try {
            api.a.c.a(longValue, new x8.b_2(api));
            // Success replies with a single-element list holding null.
            wrapped = CollectionsKt.listOf((Object) null);
        } catch (Throwable th) {
            // An x8.s_2 error replies with its three fields in order. Any other Throwable replies
            // with its simple class name, its toString, and a text built from "Cause: ", the
            // cause, ", Stacktrace: " and the stack trace. Example: IllegalStateException("x")
            // gives "IllegalStateException", "java.lang.IllegalStateException: x" and the
            // cause/stack text.
            if (th instanceof x8.s_2) {
                Object[] array = new Object[3];
                x8.s_2 pigeonError = (x8.s_2) th;
                array[0] = pigeonError.a;
                array[1] = pigeonError.b;
                array[2] = pigeonError.c;
                wrapped = CollectionsKt.listOf(array);
            } else {
                wrapped = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), CommandFormatter.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
            }
        }
        reply.h(wrapped);
    }

    @Override
    public void d(r1_2 imageReader) {
        switch (this.kind) {
            case 2: {
                ImageDeliveryCounter u1Var = (ImageDeliveryCounter) this.target;
                synchronized (u1Var.a) {
                    // The count goes up under the counter's lock before g runs, so g already sees
                    // this delivery counted.
                    u1Var.c++;
                }
                u1Var.g(imageReader);
                return;
            }
            case 12: {
                c5.g_2 captureNode = (c5.g_2) this.target;
                try {
                    // The request id and whether the image is null are logged before the image is
                    // handled.
                    ImageProxy acquireLatestImage = imageReader.acquireLatestImage();
                    StringBuilder append = new StringBuilder().append("OnImageAvailableListener: mCurrentRequest ID = ");
                    g0.o_2 currentRequest = (g0.o_2) captureNode.a;
                    y5.y_2.a("CaptureNode", append.append(currentRequest != null ? Integer.valueOf(currentRequest.a) : null).append(", image.isNull = ").append(acquireLatestImage == null).toString());

                    if (acquireLatestImage != null) {
                        captureNode.j(acquireLatestImage);
                    }
                    else {
                        g0.o_2 request = (g0.o_2) captureNode.a;
                        if (request != null) {
                            captureNode.l(new g0.e_2(request.a, new ImageCaptureException("Failed to acquire latest image", 2, null)));
                        }
                    }
                }
                catch (IllegalStateException e) {
                    g0.o_2 request = (g0.o_2) captureNode.a;
                    if (request != null) {
                        captureNode.l(new g0.e_2(request.a, new ImageCaptureException("Failed to acquire latest image", 2, e)));
                    }
                }
                return;
            }
            default: {
                ImageSource imageSource = (ImageSource) this.target;
                try {
                    final ImageProxy image = imageReader.acquireLatestImage();
                    // A null image is ignored. An IllegalStateException is only logged, and only
                    // when y5.y_2.f() returns true.
                    if (image != null) {
                        imageSource.c.d(image);
                    }
                }
                catch (IllegalStateException e) {
                    if (y5.y_2.f()) {
                        Log.e("CXCP", "Failed to acquire latest image");
                    }
                }
                return;
            }
        }
    }

    public void e() {
        switch (this.kind) {
            case 17: {
                final n0.h_2 screenFlashWrapper = (n0.h_2) this.target;
                synchronized (screenFlashWrapper.b) {
                    // A missing pending listener only logs a warning; c() still runs under the
                    // same lock.
                    if (screenFlashWrapper.d == null) {
                        y5.y_2.k("ScreenFlashWrapper", "apply: pendingListener is null!");
                    }
                    screenFlashWrapper.c();
                }
                return;
            }
            default:
                ((y9.q_2) this.target).T(c9.n_2.a);
                return;
        }
    }

    @Override
    public void h(Object obj) {
        switch (this.kind) {
            case 20: {
                // Here the target is another adapter, and its own target is the d8.OnKeyEventHandledCallback that
                // receives the result.
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.target;
                // A null reply or a JSON error leaves handled false. Example: {"handled":true}
                // gives true, and a message without "handled" is logged and gives false.
                boolean booleanValue = false;
                if (obj != null) {
                    try {
                        final JSONObject jSONObject = (JSONObject) obj;
                        booleanValue = jSONObject.getBoolean("handled");
                    }
                    catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((d8.OnKeyEventHandledCallback) callbackAdapter.target).c(booleanValue);
                return;
            }
            case 25: {
                final x8.d0_2 registrar = (x8.d0_2) this.target;
                // Failures here are only logged with the identifier; the c9.h_2 results built
                // below are not passed to anyone, and a list of one element or fewer does nothing.
                final long identifier = registrar.b;
                if (obj instanceof List) {
                    final List list = (List) obj;
                    if (list.size() > 1) {
                        final Object value = list.get(0);
                        value.getClass();
                        final String s = (String) value;
                        final Object value2 = list.get(1);
                        value2.getClass();
                        final String s2 = (String) value2;
                        final String s3 = (String) list.get(2);
                        new c9.h_2(new x8.s_2(s, s2, s3));
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                    }
                }
                else {
                    final x8.s_2 pigeonError = new x8.s_2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.", "");
                    new c9.h_2(pigeonError);
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                }
                return;
            }
            case 27: {
                final x8.a0_2 callback = (x8.a0_2) this.target;
                if (obj instanceof List) {
                    final List list2 = (List) obj;
                    if (list2.size() > 1) {
                        final Object value3 = list2.get(0);
                        value3.getClass();
                        final String s4 = (String) value3;
                        final Object value4 = list2.get(1);
                        value4.getClass();
                        final String s5 = (String) value4;
                        final String s6 = (String) list2.get(2);
                        final c9.h_2 failure = new c9.h_2(new x8.s_2(s4, s5, s6));
                        callback.f(new c9.i_2(failure));
                    }
                    else {
                        // A short list counts as success; only a list with more than one element
                        // is read as an error.
                        final c9.i_2 result = new c9.i_2(c9.n_2.a);
                        callback.f(result);
                    }
                }
                else {
                    final x8.s_2 pigeonError2 = new x8.s_2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.", "");
                    final c9.h_2 failure2 = new c9.h_2(pigeonError2);
                    callback.f(new c9.i_2(failure2));
                }
                return;
            }
            case 28: {
                final x8.b0_2 callback = (x8.b0_2) this.target;
                if (obj instanceof List) {
                    final List list3 = (List) obj;
                    if (list3.size() > 1) {
                        final Object value5 = list3.get(0);
                        value5.getClass();
                        final String s7 = (String) value5;
                        final Object value6 = list3.get(1);
                        value6.getClass();
                        final String s8 = (String) value6;
                        final String s9 = (String) list3.get(2);
                        final c9.h_2 failure3 = new c9.h_2(new x8.s_2(s7, s8, s9));
                        callback.f(new c9.i_2(failure3));
                    }
                    else {
                        final c9.i_2 result = new c9.i_2(c9.n_2.a);
                        callback.f(result);
                    }
                }
                else {
                    final x8.s_2 pigeonError3 = new x8.s_2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.", "");
                    final c9.h_2 failure4 = new c9.h_2(pigeonError3);
                    callback.f(new c9.i_2(failure4));
                }
                return;
            }
            default: {
                final x8.b0_2 callback = (x8.b0_2) this.target;
                if (obj instanceof List) {
                    final List list4 = (List) obj;
                    if (list4.size() > 1) {
                        final Object value7 = list4.get(0);
                        value7.getClass();
                        final String s10 = (String) value7;
                        final Object value8 = list4.get(1);
                        value8.getClass();
                        final String s11 = (String) value8;
                        final String s12 = (String) list4.get(2);
                        final c9.h_2 failure5 = new c9.h_2(new x8.s_2(s10, s11, s12));
                        callback.f(new c9.i_2(failure5));
                    }
                    else {
                        final c9.i_2 result = new c9.i_2(c9.n_2.a);
                        callback.f(result);
                    }
                }
                else {
                    final x8.s_2 pigeonError4 = new x8.s_2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance'.", "");
                    final c9.h_2 failure6 = new c9.h_2(pigeonError4);
                    callback.f(new c9.i_2(failure6));
                }
                return;
            }
        }
    }

    @Override
    public void onComplete(d6.Task task) {
        BarcodeScanner scanner = (BarcodeScanner) this.target;
        task.getClass();
        scanner.close();
    }

    @Override
    public void onFailure(Exception ex) {
        // Falls back to toString when there is no localized message, e.g. new RuntimeException()
        // passes "java.lang.RuntimeException".
        String s = ex.getLocalizedMessage();
        if (s == null) {
            s = ex.toString();
        }
        ((p9.l_2) this.target).f(s);
    }

    @Override
    public boolean setZoom(float n) {
        d8.AnalyzerOwner scanner = (d8.AnalyzerOwner) this.target;
        try {
            d8.CameraHolder cameraHolder = scanner.k;
            cameraHolder.getClass();
            double n2 = n;
            x0.b_2 camera = cameraHolder.i;
            if (camera == null) {
                throw new d8.NoCameraException();
            }
            h0.f0_2 cameraControl = camera.a();
            if (cameraControl != null) {
                ((h0.b_2) cameraControl).k((float) n2);
            }
            return true;
        }
        catch (d8.NoCameraException e) {
            return false;
        }
    }
}
