/*
 * Puts ten unrelated bodies into one continuation class, and caseId picks which one runs:
 * reporting a surface reset error, closing a held session, clearing a screen flash, starting a
 * camera graph and setting up its surfaces, disconnecting a Bluetooth or Wi-Fi transport, reading
 * one chunk from a stream, activating a session, clearing a validator's current value, and running
 * a device task. invoke makes a fresh instance through create, which copies caseId and target, and
 * then runs invokeSuspend on that copy with Unit. None of the bodies suspends, so each produces
 * its result in that single call.
 */
package app.camera2;

import android.bluetooth.BluetoothSocket;
import android.os.Trace;
import android.util.Log;

import app.camera.DispatchFunction;
import app.capture.MultiTask;
import app.core.CameraState;
import app.core.CaptureSession;
import app.core.ConnectionState;
import app.core.DeferrableSurface;
import app.core.DeferrableSurfaceClosedException;
import app.core.DeviceHolder;
import app.core.SessionErrorCode;
import app.core.StateCallback;
import app.coroutines.Continuation;
import app.debug.TrafficLog;
import app.encoding.Logger;
import app.encoding.ResultKt;
import app.encoding.SurfaceUtil;
import app.flash.CameraSession;
import app.flash.ClosableHolder;
import app.flash.CloseableSession;
import app.flash.FlashController;
import app.flash.NoOpCallback;
import app.flash.SurfaceManagerState;
import app.flash.SurfaceSetupRunnable;
import app.graph.CameraGraph;
import app.graph.GraphListener;
import app.ids.IdValidator;
import app.jobs.AsyncResult;
import app.jobs.BuildersKt;
import app.jobs.CoroutineScope;
import app.jobs.TimeoutJob;
import app.lang.Unit;
import app.messages.Messages;
import app.pipeline.MultiSuspendLambda;
import app.resources.ResourceHolder;
import app.screen.ScreenFlash;
import app.session.GraphController;
import app.session.Session;
import app.status.GraphState;
import app.status.Surface2;
import app.suspend.ContinuationImpl;
import app.transport.BluetoothTransport;
import app.transport.WifiConnector;

import printer.sdk.model.ConnectionError;
import printer.sdk.model.ErrorResult;
import printer.sdk.model.ReadData;
import printer.sdk.model.WifiError;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * An instance serves one caseId for its whole life, and target must have the type that case casts
 * it to, or create and invokeSuspend throw ClassCastException.
 */
public final class SessionContinuation extends ContinuationImpl implements Function2<Object, Object, Object> {
    // Selects which body create, invoke and invokeSuspend run.
    public final int caseId;
    /**
     * This is the receiver of the selected body. create hands the same reference to each copy, so
     * every copy acts on one shared object.
     */
    public final Object target;

    /**
     * Both constructors store the same two fields and differ only in parameter order. create uses
     * this continuation-first form for cases 1 and 3.
     */
    public SessionContinuation(Continuation continuation, Object obj, int i) {
        super(2, continuation);
        this.caseId = i;
        this.target = obj;
    }

    public SessionContinuation(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.caseId = i;
        this.target = obj;
    }

    /**
     * Casting target here fails at copy time if the receiver has the wrong type. The second
     * argument is not used. Any caseId above 8 is rebuilt as 9, so an unknown id runs the
     * DeviceHolder body.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.caseId) {
            case 0:
                return new SessionContinuation((CaptureSession) this.target, continuation, 0);
            case 1:
                return new SessionContinuation(continuation, (ClosableHolder) this.target, 1);
            case 2:
                return new SessionContinuation((FlashController) this.target, continuation, 2);
            case 3:
                return new SessionContinuation(continuation, (CameraSession) this.target, 3);
            case 4:
                return new SessionContinuation((BluetoothTransport) this.target, continuation, 4);
            case 5:
                return new SessionContinuation((WifiConnector) this.target, continuation, 5);
            case 6:
                return new SessionContinuation((InputStream) this.target, continuation, 6);
            case 7:
                return new SessionContinuation((Session) this.target, continuation, 7);
            case 8:
                return new SessionContinuation((IdValidator) this.target, continuation, 8);
            default:
                return new SessionContinuation((DeviceHolder) this.target, continuation, 9);
        }
    }

    /**
     * Cases 4, 5 and 6 return what invokeSuspend produced, a ReadData or an ErrorResult. Every
     * other case discards that value and returns Unit, including the null that case 3 can produce.
     * Case 8 casts its first argument to Unit rather than to CoroutineScope.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                SessionContinuation sessionContinuation = (SessionContinuation) create((Continuation) obj2, coroutineScope);
                Unit unit = Unit.INSTANCE;
                sessionContinuation.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                SessionContinuation sessionContinuation2 = (SessionContinuation) create((Continuation) obj2, coroutineScope2);
                Unit unit2 = Unit.INSTANCE;
                sessionContinuation2.invokeSuspend(unit2);
                return unit2;
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                SessionContinuation sessionContinuation3 = (SessionContinuation) create((Continuation) obj2, coroutineScope3);
                Unit unit3 = Unit.INSTANCE;
                sessionContinuation3.invokeSuspend(unit3);
                return unit3;
            case 3:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                SessionContinuation sessionContinuation4 = (SessionContinuation) create((Continuation) obj2, coroutineScope4);
                Unit unit4 = Unit.INSTANCE;
                sessionContinuation4.invokeSuspend(unit4);
                return unit4;
            case 4:
                return ((SessionContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SessionContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SessionContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 7:
                CoroutineScope coroutineScope5 = (CoroutineScope) obj;
                SessionContinuation sessionContinuation5 = (SessionContinuation) create((Continuation) obj2, coroutineScope5);
                Unit unit5 = Unit.INSTANCE;
                sessionContinuation5.invokeSuspend(unit5);
                return unit5;
            case 8:
                SessionContinuation sessionContinuation6 = (SessionContinuation) create((Continuation) obj2, (Unit) obj);
                Unit unit6 = Unit.INSTANCE;
                sessionContinuation6.invokeSuspend(unit6);
                return unit6;
            default:
                CoroutineScope coroutineScope6 = (CoroutineScope) obj;
                SessionContinuation sessionContinuation7 = (SessionContinuation) create((Continuation) obj2, coroutineScope6);
                Unit unit7 = Unit.INSTANCE;
                sessionContinuation7.invokeSuspend(unit7);
                return unit7;
        }
    }

    /**
     * Each branch first hands obj, the value it is resumed with, to ResultKt.throwOnFailure before
     * doing any work.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object read;
            AsyncResult result;
            Object obj2;
            boolean z;
            switch (this.caseId) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    CaptureSession captureSession = (CaptureSession) this.target;
                    // If the session or its callback is absent, the reset error is dropped without
                    // any log.
                    if (captureSession != null) {
                        StateCallback stateCallback = captureSession.stateCallback;
                        if (stateCallback != null) {
                            stateCallback.onError(captureSession, SessionErrorCode.SESSION_ERROR_SURFACE_NEEDS_RESET);
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    ResultKt.throwOnFailure(obj);
                    ClosableHolder closableHolder = (ClosableHolder) this.target;
                    CloseableSession closeableSession = closableHolder.session;
                    // A holder without a session is left as is, and the holder keeps its session
                    // reference after close.
                    if (closeableSession != null) {
                        closeableSession.close();
                    }
                    return Unit.INSTANCE;
                case 2:
                    ResultKt.throwOnFailure(obj);
                    ScreenFlash screenFlash = ((FlashController) this.target).screenFlash;
                    if (screenFlash != null) {
                        screenFlash.clear();
                    }
                    // This debug line is written even when no ScreenFlash was set and nothing was
                    // cleared.
                    if (Logger.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "screenFlashPostCapture: ScreenFlash.clear() invoked");
                    }
                    return Unit.INSTANCE;
                case 3:
                    ResultKt.throwOnFailure(obj);
                    CameraSession cameraSession = (CameraSession) this.target;
                    // A session that is already closed skips all graph and surface work and
                    // returns Unit.
                    if (cameraSession.closed.isSet()) {
                        if (Logger.isDebugEnabled("CXCP")) {
                            Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.");
                        }
                        return Unit.INSTANCE;
                    }
                    // The graph started below is this first read. The resource state and the
                    // request owner each get their own currentGraph() call.
                    CameraGraph closeable2 = cameraSession.resources.currentGraph();
                    CameraSession cameraSession2 = (CameraSession) this.target;
                    ResourceHolder resourceHolder = cameraSession2.resources;
                    resourceHolder.state.graph = resourceHolder.currentGraph();
                    RequestOwner requestOwner = resourceHolder.requestOwner;
                    CameraGraph graph = resourceHolder.currentGraph();
                    // Under the owner's lock, a state other than CLOSED gets updateState calls for
                    // CLOSING and then CLOSED before the new graph is attached. The state ends as
                    // CLOSED in every case, even when it already was.
                    synchronized (requestOwner.lock) {
                        if (Logger.isDebugEnabled("CXCP")) {
                            Log.d("CXCP", "Camera graph updated from " + requestOwner.graph + " to " + graph);
                        }
                        CameraState previousState = requestOwner.state;
                        CameraState closedState = CameraState.CLOSED;
                        if (previousState != closedState) {
                            requestOwner.updateState(CameraState.CLOSING, null);
                            requestOwner.updateState(closedState, null);
                        }
                        requestOwner.graph = graph;
                        requestOwner.state = closedState;
                    }
                    // A graph that is already closed is reported, and the body returns null
                    // instead of Unit, so start and surface setup never run.
                    if (closeable2.closed.isSet()) {
                        Messages.report(closeable2, " after calling close()", "Cannot start ");
                        return null;
                    }
                    // The trace section opened here is ended only after the controller starts, so
                    // an exception in between leaves it open.
                    Trace.beginSection(closeable2 + "#start");
                    Log.i("CXCP", "Starting " + closeable2);
                    GraphListener graphListener = closeable2.listener;
                    graphListener.getClass();
                    Log.d("CXCP", graphListener + " onGraphStarting");
                    // The listener's own state moves to STARTING first, and then each sink in list
                    // order receives its key together with the same state.
                    graphListener.state.update(GraphState.STARTING);
                    Iterator it = ((List) graphListener.sinks).iterator();
                    while (it.hasNext()) {
                        StatusSink statusSink = (StatusSink) it.next();
                        statusSink.target.onStatus(statusSink.key(), GraphState.STARTING);
                    }
                    GraphController graphController = closeable2.controller;
                    // start runs while the controller's lock is held.
                    synchronized (graphController.lock) {
                        graphController.start();
                    }
                    Trace.endSection();
                    // The stream map is read only after the graph has started, and it goes to the
                    // surface setup job below.
                    Map map = (Map) cameraSession2.resources.streamMap.getValue();
                    CameraSession cameraSession3 = (CameraSession) this.target;
                    ConfigSource configSource = (ConfigSource) cameraSession3.configSource.getValue();
                    ConnectionState connectionState = (ConnectionState) configSource.connectionState.getValue();
                    CaptureSession activeSession = null;
                    // The capture session is read only while the connection state is valid,
                    // otherwise activeSession stays null.
                    if (connectionState.isValid()) {
                        activeSession = (CaptureSession) configSource.captureSession.getValue();
                    }
                    if (activeSession != null) {
                        List list = Collections.unmodifiableList(activeSession.surfaceInfo.sharedSurfaces);
                        list.getClass();
                        Iterable surfaces = activeSession.outputSurfaces();
                        surfaces.getClass();
                        Iterator it2 = surfaces.iterator();
                        // First output surface that is not shared.
                        while (true) {
                            if (it2.hasNext()) {
                                Object next = it2.next();
                                if (!list.contains((DeferrableSurface) next)) {
                                    obj2 = next;
                                    break;
                                }
                            } else {
                                obj2 = null;
                                break;
                            }
                        }
                        DeferrableSurface deferrableSurface = (DeferrableSurface) obj2;
                        if (deferrableSurface != null) {
                            Surface2 surface2 = (Surface2) CollectionsKt.first(cameraSession3.resources.surfacesFor(CollectionsKt.listOf(deferrableSurface)));
                        }
                    }
                    if (Logger.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager");
                    }
                    // The connection state is read again here, so surfaces are set up only if it
                    // is valid at this moment. Otherwise an error is logged and Unit is returned.
                    ConnectionState connectionState4 = (ConnectionState) ((ConfigSource) ((CameraSession) this.target).configSource.getValue()).connectionState.getValue();
                    if (connectionState4.isValid()) {
                        SurfaceManagerState surfaceManagerState = (SurfaceManagerState) ((CameraSession) this.target).surfaceManager.getValue();
                        surfaceManagerState.getClass();
                        ConfigSource configSource2 = (ConfigSource) ((CameraSession) this.target).configSource.getValue();
                        configSource2.getClass();
                        map.getClass();
                        // Surfaces may be set up once per manager. An existing setup, stop or
                        // pending job makes this throw IllegalStateException while the lock is
                        // still held.
                        synchronized (surfaceManagerState.lock) {
                            if (surfaceManagerState.setupJob != null) {
                                throw new IllegalStateException("Surfaces should only be set up once!");
                            }
                            if (surfaceManagerState.stopJob != null) {
                                throw new IllegalStateException("Surfaces being setup after stopped!");
                            }
                            if (surfaceManagerState.pendingJob != null) {
                                throw new IllegalStateException("Check failed.");
                            }
                            Object value = configSource2.surfaces.getValue();
                            value.getClass();
                            List list2 = (List) value;
                            try {
                                // Use counts are raised on every surface before any async work. If
                                // one is already closed, a warning is logged, a lambda carrying
                                // the config and the exception is launched in the manager's scope,
                                // and z becomes false.
                                SurfaceUtil.incrementAll(list2);
                                z = true;
                            } catch (DeferrableSurfaceClosedException e) {
                                if (Logger.isWarnEnabled()) {
                                    Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed");
                                }
                                BuildersKt.launch(surfaceManagerState.threads.scope, null, new MultiSuspendLambda(configSource2, e, null, 5), 3);
                                z = false;
                            }
                            if (z) {
                                // The setup runs asynchronously in the manager's scope. Its
                                // completion handler gets list2, and the job is stored as setupJob
                                // so that a second call fails the check above.
                                TimeoutJob n = BuildersKt.async(surfaceManagerState.threads.scope, null, null, new SurfaceSetupRunnable(configSource2, surfaceManagerState, list2, map, closeable2, null), 3);
                                result = n;
                                result.onCompletion(new DispatchFunction(list2, 6));
                                surfaceManagerState.setupJob = n;
                            } else {
                                // When incrementing failed, no job is started and the result is
                                // already completed with FALSE.
                                result = BuildersKt.completed(Boolean.FALSE);
                            }
                        }
                        // NoOpCallback is attached outside the lock to whichever result was
                        // chosen, the setup job or the completed FALSE.
                        result.onCompletion(NoOpCallback.INSTANCE);
                    } else if (Logger.isErrorEnabled()) {
                        Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
                    }
                    return Unit.INSTANCE;
                case 4:
                    ResultKt.throwOnFailure(obj);
                    BluetoothTransport bluetoothTransport = (BluetoothTransport) this.target;
                    // Input, output and socket are closed in that order. If any close throws, the
                    // remaining ones are neither closed nor cleared, and an ErrorResult is
                    // returned carrying "Failed to disconnect: " plus the message, the exception
                    // and the DisconnectFail code.
                    try {
                        InputStream inputStream = bluetoothTransport.input;
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        OutputStream outputStream = bluetoothTransport.output;
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        BluetoothSocket bluetoothSocket = bluetoothTransport.socket;
                        if (bluetoothSocket != null) {
                            bluetoothSocket.close();
                        }
                        // The three fields are cleared only after all the closes have succeeded.
                        bluetoothTransport.input = null;
                        bluetoothTransport.output = null;
                        bluetoothTransport.socket = null;
                        read = new ReadData(Unit.INSTANCE);
                    } catch (Exception e2) {
                        read = new ErrorResult(new ConnectionError(Utils.concat2("Failed to disconnect: ", e2.getMessage()), e2, new Integer(WifiError.DisconnectFail.code())));
                    }
                    return read;
                case 5:
                    ResultKt.throwOnFailure(obj);
                    WifiConnector wifiConnector = (WifiConnector) this.target;
                    // This case follows the same sequence and error handling as the Bluetooth
                    // case, but closes a plain Socket.
                    try {
                        InputStream inputStream2 = wifiConnector.input;
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                        OutputStream outputStream2 = wifiConnector.output;
                        if (outputStream2 != null) {
                            outputStream2.close();
                        }
                        Socket socket = wifiConnector.socket;
                        if (socket != null) {
                            socket.close();
                        }
                        wifiConnector.input = null;
                        wifiConnector.output = null;
                        wifiConnector.socket = null;
                        read = new ReadData(Unit.INSTANCE);
                    } catch (Exception e3) {
                        read = new ErrorResult(new ConnectionError(Utils.concat2("Failed to disconnect: ", e3.getMessage()), e3, new Integer(WifiError.DisconnectFail.code())));
                    }
                    return read;
                case 6:
                    ResultKt.throwOnFailure(obj);
                    // A single read call fills at most 4096 bytes and may block.
                    byte[] bArr = new byte[4096];
                    int read2 = ((InputStream) this.target).read(bArr);
                    // A positive count n is copied into an n-byte array, so reading 10 bytes gives
                    // a 10-byte ReadData. A count of 0, or -1 at end of stream, gives an empty
                    // array in both cases.
                    if (read2 > 0) {
                        byte[] received = Arrays.copyOf(bArr, read2);
                        // Only the trimmed bytes are logged, tagged READ and WiFi, and only while
                        // traffic logging is enabled.
                        if (TrafficLog.config.enabled) {
                            TrafficLog.log("READ", "WiFi", received);
                        }
                        return new ReadData(received);
                    }
                    return new ReadData(new byte[0]);
                // This body only marks the session active.
                case 7:
                    ResultKt.throwOnFailure(obj);
                    ((Session) this.target).setActive(true);
                    return Unit.INSTANCE;
                // This body only clears the validator's current value.
                case 8:
                    ResultKt.throwOnFailure(obj);
                    ((IdValidator) this.target).current = null;
                    return Unit.INSTANCE;
                // Any caseId not matched above ends up here. The holder's task must be a
                // MultiTask, or the cast throws.
                default:
                    ResultKt.throwOnFailure(obj);
                    ((MultiTask) ((DeviceHolder) this.target).task).run();
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged, so a checked IOException from a stream read
            // reaches the caller without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
