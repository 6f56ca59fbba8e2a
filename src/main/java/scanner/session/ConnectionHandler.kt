/*
 * Bridges one native scanner session to Kotlin flows. Events from the core arrive through emitScan
 * and updateState and are pushed into shared flows or the state flow, which the plug-in collects.
 * The shared flows drop their oldest entries rather than suspend, so emitting from a native
 * callback never waits. close, guarded by an atomic flag, disconnects the core session once and
 * always leaves the state DISCONNECTED.
 */
package scanner.session

import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.jni.ScannerJni
import com.weltetra.scannersdk.model.CommandTrace
import com.weltetra.scannersdk.model.ScanEvent
import com.weltetra.scannersdk.model.SessionFailure
import com.weltetra.scannersdk.model.SessionInitializationStageEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One open scanner session, keyed by the native session handle. SessionManager keeps one per
 * handle and feeds it the core's events; the plug-in collects its flows.
 */
class ConnectionHandler(
    val sessionId: Long,
    val deviceId: String,
    val transportType: TransportType,
) {
    /**
     * There is no replay, so a collector sees only the failures emitted after it subscribed. With
     * no collector at all, an emitted failure is lost; the 32 buffered slots only absorb slow
     * collectors.
     */
    val sessionFailures = MutableSharedFlow<SessionFailure>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val stages = MutableSharedFlow<SessionInitializationStageEvent>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    @JvmField
    val commandTraceFeed = MutableSharedFlow<CommandTrace>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val scanEvents = MutableSharedFlow<ScanEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Starts in CONNECTING. As a StateFlow it keeps only the latest state and skips a value equal
     * to the current one.
     */
    val connectionState = MutableStateFlow(ConnectionState.CONNECTING)

    private val closed = AtomicBoolean(false)

    fun updateState(state: ConnectionState) {
        connectionState.value = state
    }

    /** A scan from the core (see [SessionScanEvent]). */
    fun emitScan(timestampMs: Long, barcodeType: Int, textBytes: ByteArray, rawBytes: ByteArray) {
        val text = String(textBytes, Charsets.UTF_8)
        // tryEmit never suspends here, because overflow drops the oldest scan; with no collector
        // subscribed, the scan is discarded.
        scanEvents.tryEmit(ScanEvent(timestampMs, barcodeType, text, textBytes, rawBytes))
    }

    /** Blocks until the core reports the session ready, at most [timeoutMs]; throws ScannerException otherwise. */
    fun waitUntilReady(timeoutMs: Int) {
        ScannerJni.INSTANCE.nativeWaitUntilReady(sessionId, timeoutMs).requireNativeOk("nativeWaitUntilReady")
    }

    /** Closes the native session and retires its handle. */
    fun disconnect() {
        val code = ScannerJni.INSTANCE.nativeDisconnect(sessionId)
        // The handle is retired before the status is checked, so even a failed disconnect stops
        // later events for this session.
        SessionManager.retireHandle(sessionId)
        code.requireNativeOk("nativeDisconnect")
    }

    /** Disconnects once; later calls do nothing. The state becomes DISCONNECTED even if the core refuses. */
    fun close() {
        // compareAndSet lets only the first caller, from any thread, go on to disconnect.
        if (!closed.compareAndSet(false, true)) return
        try {
            disconnect()
        } finally {
            updateState(ConnectionState.DISCONNECTED)
        }
    }
}
