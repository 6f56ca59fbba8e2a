/*
 * Models the native core's per-session events as a sealed hierarchy: state changes, scans,
 * transport failures and initialisation stages. Code that applies the events can therefore handle
 * every kind. Each event carries only raw native values, and conversion to SDK models waits until
 * the event meets its ConnectionHandler, as toSdkStageEvent does. Because of this, queued events
 * need no handler yet.
 */
package scanner.session

import com.weltetra.scannersdk.model.SessionInitializationStageEvent

/**
 * An event the native core reports for one session handle. It is applied to the handle's
 * [ConnectionHandler] at once, or queued by SessionManager until connect() registers the handle.
 */
sealed class SessionEvent

/** A new connection state for the session. */
class SessionStateEvent(val state: ConnectionState) : SessionEvent()

/**
 * A scan the core decoded (NativeCallbacks.onScanEvent). SessionManager's replay and the live
 * dispatch (RasterCallback 6) both hand the four values to [ConnectionHandler.emitScan].
 */
class SessionScanEvent(
    val timestampMs: Long,
    val barcodeType: Int,
    val textBytes: ByteArray,
    val rawBytes: ByteArray,
) : SessionEvent()

/**
 * A transport failure in native codes: [transportType] is the TransportType index,
 * [transportIssue] the TransportIssue value, [nativeCode] the platform error code, used only when
 * [nativeValid] is set.
 */
class SessionFailureEvent(
    val transportType: Int,
    val transportIssue: Int,
    val nativeCode: Int,
    val nativeValid: Boolean,
) : SessionEvent()

/** One step of the session initialisation, in the order of [SessionInitializationStageEvent]'s fields. */
class SessionInitializationStage(
    val selectedModelKey: String,
    val stage: Int,
    val timestampMs: Long,
    val traceId: Long,
    val success: Boolean,
    val errorCode: Int,
    val message: String?,
) : SessionEvent() {
    /**
     * The session id and device id come from the handler, not from the native event. The raw stage
     * number goes through ModelLookups.stage, and the remaining fields are copied in order.
     */
    fun toSdkStageEvent(handler: ConnectionHandler): SessionInitializationStageEvent =
        SessionInitializationStageEvent(
            handler.sessionId,
            handler.deviceId,
            selectedModelKey,
            ModelLookups.stage(stage),
            timestampMs,
            traceId,
            success,
            errorCode,
            message,
        )
}

/**
 * Live dispatch of a [SessionStateEvent]: the handler takes the state, and a terminal state
 * retires the handle so its late events are dropped (the same as SessionManager's replay).
 */
class SessionStateAction(private val sessionId: Long) : (ConnectionHandler, SessionEvent) -> Unit {
    override fun invoke(handler: ConnectionHandler, event: SessionEvent) {
        // The cast requires that only state events are dispatched to this action; any other event
        // type would throw ClassCastException.
        val state = (event as SessionStateEvent).state
        handler.updateState(state)
        // Both terminal states retire the handle only after the state has been set, so collectors
        // still see the final state; every other state keeps the handle live.
        if (state == ConnectionState.DISCONNECTED || state == ConnectionState.ERROR) {
            SessionManager.retireHandle(sessionId)
        }
    }
}
