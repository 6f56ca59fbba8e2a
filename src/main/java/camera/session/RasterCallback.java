/*
 * Dispatches on the id fixed at construction. Every branch casts its two arguments, so pairing an
 * id with the wrong argument types throws ClassCastException at the cast. Each handled branch
 * returns Unit.INSTANCE, as a Java implementation of Function2 must.
 */
package camera.session;

import com.weltetra.scannersdk.TransportType;
import com.weltetra.scannersdk.model.TransportIssue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scanner.session.ConnectionHandler;
import scanner.session.SessionFailureEvent;
import scanner.session.SessionInitializationStage;
import scanner.session.SessionManager;
import scanner.session.SessionScanEvent;

/**
 * Two-argument callbacks chosen by id. Ids 6, 7 and 8 apply a queued scanner session event to its
 * session (NativeCallbacks hands them to SessionManager.enqueueSessionEvent): 6 a scan, 7 a
 * transport failure, 8 an initialisation stage, each as SessionManager's replay does.
 */
public final class RasterCallback implements Function2<Object, Object, Unit> {
    public final int id;

    public RasterCallback(int id) {
        this.id = id;
    }

    @Override
    public Unit invoke(Object first, Object second) {
        switch (id) {
            case 6: {
                ConnectionHandler handler = (ConnectionHandler) first;
                SessionScanEvent event = (SessionScanEvent) second;
                // The scan's timestamp, barcode type and both byte forms are passed on unchanged;
                // nothing is converted here.
                handler.emitScan(event.getTimestampMs(), event.getBarcodeType(), event.getTextBytes(), event.getRawBytes());
                return Unit.INSTANCE;
            }
            case 7: {
                ConnectionHandler handler = (ConnectionHandler) first;
                SessionFailureEvent event = (SessionFailureEvent) second;
                TransportType[] types = TransportType.values();
                // Example: with three TransportType constants, index 2 picks the third, while -1
                // or 3 falls back to the handler's type.
                int index = event.getTransportType();
                // Indexed like SessionManager's replay: an index out of range keeps the session's own type.
                TransportType type = index >= 0 && index < types.length ? types[index] : handler.getTransportType();
                TransportIssue issue = TransportIssue.Companion.fromValue(event.getTransportIssue());
                // The code is boxed only when the event marks it valid; otherwise null is passed,
                // so a zero code and no code stay distinct.
                Integer nativeCode = event.getNativeValid() ? Integer.valueOf(event.getNativeCode()) : null;
                SessionManager.INSTANCE.emitSessionFailure(handler.getSessionId(), handler.getDeviceId(), type, issue,
                        nativeCode, handler);
                return Unit.INSTANCE;
            }
            case 8: {
                ConnectionHandler handler = (ConnectionHandler) first;
                SessionInitializationStage event = (SessionInitializationStage) second;
                // The stage is converted with the handler as context and handed over through
                // tryEmit, so this branch returns without suspending.
                handler.getStages().tryEmit(event.toSdkStageEvent(handler));
                return Unit.INSTANCE;
            }
            default:
                // Only ids 6 to 8 are handled; any other id throws on its first invoke, not at
                // construction.
                throw new IllegalArgumentException("RasterCallback id " + id);
        }
    }
}
