/*
 * Keeps the process-wide scanner session state: it starts and stops the native layer and the BLE
 * and SPP managers, starts discovery, opens sessions, and carries native callbacks to the right
 * ConnectionHandler. Native events for a session handle arrive through enqueueSessionEvent and are
 * either dispatched at once or queued in pendingEvents until connect() registers the handler and
 * replays the queue. sessions, pendingEvents and retiredHandles are the shared state, and
 * stateLock guards every change to the last two. initialize() must succeed before startDiscovery()
 * or connect() will run, and initMutex serializes initialize() and shutdown().
 */
package scanner.session

import android.content.Context

import com.weltetra.scannersdk.ScannerException
import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.adapter.ble.BleManager
import com.weltetra.scannersdk.adapter.spp.SppManager
import com.weltetra.scannersdk.jni.ScannerJni.INSTANCE as ScannerJni
import com.weltetra.scannersdk.model.DeviceModelId
import com.weltetra.scannersdk.model.DiscoveredDevice
import com.weltetra.scannersdk.model.DiscoveryFailure
import com.weltetra.scannersdk.model.DiscoveryFailureCode
import com.weltetra.scannersdk.model.SessionFailure
import com.weltetra.scannersdk.model.TransportIssue

import app.scanner2.NativeLoader

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal object SessionManager {
    /**
     * Volatile because startDiscovery() and connect() read it without taking initMutex, while only
     * initialize() and shutdown() write it, under that mutex.
     */
    @Volatile
    var initialized: Boolean = false
        private set

    private val initMutex = Mutex()
    /**
     * Replay is zero, so a device emitted while nothing collects is lost; with collectors the
     * Int.MAX_VALUE buffer means a slow collector does not make tryEmit drop devices.
     */
    private val discoveredDevices = MutableSharedFlow<DiscoveredDevice>(extraBufferCapacity = MaxBleDiscoveryBuffer)
    val discoveredDeviceFeed: SharedFlow<DiscoveredDevice> = discoveredDevices
    /**
     * DROP_OLDEST makes tryEmit always succeed; a slow collector loses the oldest failures beyond
     * 32.
     */
    private val discoveryFailures = MutableSharedFlow<DiscoveryFailure>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val discoveryFailureFeed: SharedFlow<DiscoveryFailure> = discoveryFailures
    private val sessionFailures = MutableSharedFlow<SessionFailure>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val sessionFailureFeed: SharedFlow<SessionFailure> = sessionFailures
    @JvmField
    val sessionEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 512,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    @JvmField
    val logMessages = SdkLog(
        extraBufferCapacity = 512,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * The same SdkLog instance as logMessages, exposed under a second name.
     */
    @JvmField
    val logger = logMessages
    /**
     * Keyed by the native session handle; a ConcurrentHashMap so enqueueSessionEvent can read it
     * on its fast path without stateLock.
     */
    @JvmField
    val sessions = ConcurrentHashMap<Long, ConnectionHandler>()
    /**
     * Not thread-safe, so it is only touched under stateLock; its insertion order decides which
     * queue is evicted first.
     */
    private val pendingEvents = LinkedHashMap<Long, MutableList<SessionEvent>>()
    /**
     * Handles whose session has ended; late events for them are dropped instead of queued, and at
     * most 128 are kept.
     */
    private val retiredHandles = LinkedHashSet<Long>()
    private val stateLock = Any()
    /**
     * Per-thread slot that lets reportDiscoveryFailure, when called on the same thread during
     * nativeStartDiscovery, attach its failure to the exception startDiscovery throws.
     */
    private val discoveryContext = ThreadLocal<DiscoveryContext?>()

    /**
     * Turns a transport type and issue into a fixed message and emits the same event on the
     * SDK-wide feed and on the handler's own feed.
     */
    fun emitSessionFailure(
        sessionId: Long,
        deviceId: String,
        transportType: TransportType,
        transportIssue: TransportIssue,
        nativeCode: Int?,
        handler: ConnectionHandler,
    ) {
        val message = when (transportType) {
            TransportType.BLE_GATT -> when (transportIssue) {
                TransportIssue.BLE_SERVICE_DISCOVERY_START_FAILED -> "BLE session failed: service discovery could not start"
                TransportIssue.BLE_SERVICE_DISCOVERY_FAILED -> "BLE session failed: service discovery failed"
                TransportIssue.BLE_NOTIFY_SERVICE_MISSING -> "BLE session failed: notify service missing"
                TransportIssue.BLE_NOTIFY_CHARACTERISTIC_MISSING -> "BLE session failed: notify characteristic missing"
                TransportIssue.BLE_NOTIFICATION_ENABLE_FAILED -> "BLE session failed: enabling notifications failed"
                TransportIssue.BLE_NOTIFY_DESCRIPTOR_MISSING -> "BLE session failed: notify descriptor missing"
                TransportIssue.BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED -> "BLE session failed: notify descriptor write failed"
                TransportIssue.CONNECTION_TIMEOUT -> "BLE session failed: connection timed out"
                TransportIssue.BLE_GATT_FAILURE -> "BLE session failed: platform GATT failure"
                TransportIssue.PLATFORM_ERROR -> "BLE session failed: platform connection status error"
                TransportIssue.UNKNOWN -> "BLE session failed: unknown transport error"
            }
            // Non-BLE transports only tell PLATFORM_ERROR apart; for example USB_SERIAL with
            // PLATFORM_ERROR gives "USB_SERIAL session failed: platform transport status error",
            // and any other issue gives the generic transport error text.
            TransportType.USB_HID,
            TransportType.USB_SERIAL,
            TransportType.SPP_CLASSIC,
            -> when (transportIssue) {
                TransportIssue.PLATFORM_ERROR -> "${transportType.name} session failed: platform transport status error"
                else -> "${transportType.name} session failed: transport error"
            }
        }
        val event = SessionFailure(
            sessionHandle = sessionId,
            deviceId = deviceId,
            transportType = transportType,
            issue = transportIssue,
            message = message,
            platformErrorCode = nativeCode,
        )
        sessionFailures.tryEmit(event)
        handler.sessionFailures.tryEmit(event)
    }

    // Events for a handle that is not registered yet are queued until connect() picks them up.
    @JvmStatic
    fun enqueueSessionEvent(
        sessionId: Long,
        event: SessionEvent,
        dispatch: (ConnectionHandler, SessionEvent) -> Unit,
    ) {
        // Fast path without the lock: a registered handler gets the event directly.
        sessions[sessionId]?.let { handler ->
            dispatch(handler, event)
            return
        }
        // Checks again under stateLock because connect() may have registered the handler since the
        // first lookup; dispatch then happens at the end, outside the lock.
        val registeredHandler = synchronized(stateLock) {
            sessions[sessionId]?.let { handler ->
                return@synchronized handler
            }
            // A retired handle never gets a new queue, so a late event cannot revive a queue that
            // retireHandle removed.
            if (sessionId in retiredHandles) {
                logMessages.tryEmit("Drop late session event for retired handle=$sessionId")
                return
            }
            // At most MaxPendingSessionQueues (8) handles may have queues. A ninth handle evicts
            // the oldest whole queue (pendingEvents keeps insertion order).
            if (sessionId !in pendingEvents && pendingEvents.size >= MaxPendingSessionQueues) {
                val oldestHandle = pendingEvents.keys.first()
                pendingEvents.remove(oldestHandle)
                logMessages.tryEmit("Drop pending session event queue handle=$oldestHandle")
            }
            val handleEvents = pendingEvents.getOrPut(sessionId) { mutableListOf() }
            // Per-handle cap: with 32 events queued, the 33rd removes the first one, so the queue
            // keeps the newest 32.
            if (handleEvents.size == MaxPendingSessionEventsPerHandle) {
                handleEvents.removeAt(0)
                logMessages.tryEmit("Drop oldest pending session event handle=$sessionId")
            }
            handleEvents += event
            // Non-local return from the inline synchronized block, so a queued event is not
            // dispatched as well.
            return
        }
        dispatch(registeredHandler, event)
    }

    /**
     * Unregisters the handle, drops its queued events and marks it retired. connect() calls this
     * while holding stateLock, which works because JVM monitors are reentrant. Once a 129th handle
     * is added, the first inserted one is removed, and events for it can then be queued again.
     */
    fun retireHandle(sessionId: Long) {
        sessions.remove(sessionId)
        synchronized(stateLock) {
            pendingEvents.remove(sessionId)
            retiredHandles += sessionId
            while (retiredHandles.size > MaxRetiredSessionHandles) {
                retiredHandles.remove(retiredHandles.first())
            }
        }
    }

    /**
     * The state of the open session under the names the plug-in sends as "state" events: "ready",
     * "connecting" while it is not ready yet, and "disconnected" when none is open.
     */
    fun getConnectionState(): String = when (sessions.values.firstOrNull()?.connectionState?.value) {
        // ERROR is reported the same as no session; every other state counts as connecting.
        ConnectionState.READY -> "ready"
        null, ConnectionState.DISCONNECTED, ConnectionState.ERROR -> "disconnected"
        else -> "connecting"
    }

    /**
     * SPP discovery goes through SppManager and reports its problems on the failure feed without
     * throwing; other transports go to the native layer as a bitmask, and a nonzero native result
     * is thrown together with any failure reported during the call.
     */
    fun startDiscovery(transportType: TransportType) {
        val transportTypes = setOf(transportType)
        check(initialized) { "ScannerSdk is not initialized" }
        if (TransportType.SPP_CLASSIC in transportTypes) {
            check(transportTypes.size == 1) { "SPP discovery must be started independently" }
            // Missing scan or connect permission is reported as BLE_PERMISSION_DENIED and
            // discovery is not attempted.
            if (!SppManager.hasBluetoothScanPermission() || !SppManager.hasBluetoothConnectPermission()) {
                reportDiscoveryFailure(
                    DiscoveryFailure(
                        transportType = TransportType.SPP_CLASSIC,
                        code = DiscoveryFailureCode.BLE_PERMISSION_DENIED,
                        message = "SPP discovery unavailable: required Bluetooth permission is not granted",
                    ),
                )
                return
            }
            // A false return from SppManager.startDiscovery is reported as
            // BLE_SCANNER_UNAVAILABLE; the method returns normally either way.
            if (!SppManager.startDiscovery(ModelLookups.deviceModel(""), {})) {
                reportDiscoveryFailure(
                    DiscoveryFailure(
                        transportType = TransportType.SPP_CLASSIC,
                        code = DiscoveryFailureCode.BLE_SCANNER_UNAVAILABLE,
                        message = "SPP discovery unavailable",
                    ),
                )
            }
            return
        }
        // One bit per transport value, for example a type whose value is 2 gives 1 shl 2 = 4.
        val mask = transportTypes.fold(0) { acc, type ->
            acc or (1 shl type.value)
        }
        // Set before the native call and removed on every path, so a failure from this call is not
        // picked up by a later call on the same thread.
        discoveryContext.set(DiscoveryContext())
        val code = try {
            ScannerJni.nativeStartDiscovery(mask, "")
        } catch (cause: Throwable) {
            discoveryContext.remove()
            throw cause
        }
        val failure = discoveryContext.get()?.failure
        discoveryContext.remove()
        // The captured failure may be null when the native side reported none.
        if (code != 0) {
            throw ScannerException("nativeStartDiscovery", code, null, failure)
        }
    }

    /**
     * Asks the native layer for a session handle, replays any events queued for it, registers the
     * handler, then waits up to readyTimeoutMs for it to become ready. On any failure during the
     * wait it disconnects and rethrows.
     */
    suspend fun connect(
        deviceId: String,
        transportType: TransportType,
        targetAddress: String,
        readyTimeoutMs: Int,
    ): ConnectionHandler {
        check(initialized) { "ScannerSdk is not initialized" }

        val sessionId = ScannerJni.nativeConnectEx(deviceId, transportType.value, targetAddress, true)
        // Zero or negative handles are rejected with IllegalStateException before any state is
        // touched.
        check(sessionId > 0L) {
            "nativeConnect returned invalid session handle: deviceId=$deviceId transportType=${transportType.name} handle=$sessionId"
        }
        val newHandler = ConnectionHandler(sessionId, deviceId, transportType)
        val existingHandler = sessions[sessionId]
        // A handler already registered for this handle is reused and the new one is discarded.
        val handler = existingHandler ?: newHandler

        synchronized(stateLock) {
            // The queue is drained before the handler is registered, both under the lock, so a new
            // event for this handle waits for the lock and is dispatched after the queued ones.
            // The queue is removed under the lock, so each queued event is replayed exactly once.
            val queued = pendingEvents.remove(handler.sessionId)?.toList().orEmpty()
            queued.forEach { event ->
                when (event) {
                    is SessionStateEvent -> {
                        handler.updateState(event.state)
                        // A queued terminal state retires the handle here, which also keeps it out
                        // of sessions below.
                        if (event.state == ConnectionState.DISCONNECTED || event.state == ConnectionState.ERROR) {
                            retireHandle(handler.sessionId)
                        }
                    }
                    is SessionScanEvent -> {
                        handler.emitScan(event.timestampMs, event.barcodeType, event.textBytes, event.rawBytes)
                    }
                    is SessionFailureEvent -> {
                        val failureTransportType =
                            TransportType.entries.getOrElse(event.transportType) { handler.transportType }
                        val failureTransportIssue = ModelLookups.transportIssue(event.transportIssue)
                        // The native code is passed on only when the event marks it valid,
                        // otherwise null.
                        val failureNativeCode = event.nativeCode.takeIf { event.nativeValid }
                        emitSessionFailure(
                            sessionId = handler.sessionId,
                            deviceId = handler.deviceId,
                            transportType = failureTransportType,
                            transportIssue = failureTransportIssue,
                            nativeCode = failureNativeCode,
                            handler = handler,
                        )
                    }
                    is SessionInitializationStage -> {
                        handler.stages.tryEmit(event.toSdkStageEvent(handler))
                    }
                }
            }
            // A handle that a queued terminal state retired stays unregistered.
            if (sessionId !in retiredHandles) sessions.putIfAbsent(sessionId, handler)
        }
        try {
            // The wait runs on the IO dispatcher, not on the caller's dispatcher.
            withContext(Dispatchers.IO) {
                handler.waitUntilReady(readyTimeoutMs)
            }
        } catch (cause: Throwable) {
            // Disconnect errors are swallowed so that the waitUntilReady failure is the one rethrown.
            runCatching { handler.disconnect() }
            throw cause
        }
        return handler
    }

    /**
     * Native callback entry for a found device. An out-of-range transport value is treated as
     * BLE_GATT, BLE devices with an empty id are dropped, and a null advertisement name becomes an
     * empty string.
     */
    @JvmStatic
    fun emitDiscoveredDevice(
        deviceId: String,
        deviceName: String,
        transportTypeValue: Int,
        modelKey: String,
        matchReason: String?,
        rssi: Int?,
        advertisementName: String?,
        serviceUuids: List<String>,
        manufacturerData: Map<Int, ByteArray>,
        serviceData: Map<String, ByteArray>,
        connectable: Boolean?,
    ) {
        val transportType = TransportType.entries.getOrElse(transportTypeValue) { TransportType.BLE_GATT }
        if (transportType == TransportType.BLE_GATT && deviceId.isEmpty()) {
            return
        }
        val device = DiscoveredDevice(
            deviceId = deviceId,
            name = deviceName,
            transportType = transportType,
            modelKey = modelKey,
            matchReason = matchReason,
            rssi = rssi,
            advertisementName = advertisementName.orEmpty(),
            serviceUuids = serviceUuids,
            manufacturerData = manufacturerData,
            serviceData = serviceData,
            connectable = connectable,
        )
        // The tryEmit result is ignored.
        discoveredDevices.tryEmit(device)
    }

    /**
     * Stores the failure in the calling thread's discovery context when startDiscovery has set
     * one, and emits it on the feed either way.
     */
    @JvmStatic
    fun reportDiscoveryFailure(failure: DiscoveryFailure) {
        discoveryContext.get()?.failure = failure
        discoveryFailures.tryEmit(failure)
    }

    suspend fun initialize(context: Context) {
        // A second call after success returns at once; the flag is set only after every step has
        // passed, so a failure leaves the SDK uninitialized and a later call retries the whole
        // sequence.
        initMutex.withLock {
            if (initialized) {
                return
            }
            // Reading the loader's lazy value makes sure its one-time setup has run.
            requireNativeLoaded()
            val instance = ScannerJni
            instance.nativeInitialize().requireNativeOk("nativeInitialize")
            try {
                instance.nativeRegisterCallbacks().requireNativeOk("nativeRegisterCallbacks")
            } catch (cause: Throwable) {
                // If callback registration fails, the native layer is shut down again and the
                // registration error is rethrown, not any shutdown error.
                runCatching { instance.nativeShutdown() }
                throw cause
            }
            BleManager.initialize(context.applicationContext)
            SppManager.initialize(context.applicationContext)
            initialized = true
        }
    }

    suspend fun shutdown() {
        // Shutting down an uninitialized SDK does nothing.
        initMutex.withLock {
            if (!initialized) {
                return
            }
            // Works on a snapshot so the map can change while handlers disconnect.
            val handlers = sessions.values.toList()
            handlers.forEach { handler ->
                runCatching { handler.disconnect() }.onFailure { cause ->
                    logMessages.tryEmit(
                        buildString {
                            append("shutdown disconnect failed handle=")
                            append(handler.sessionId)
                            append(": ")
                            append(cause.message ?: cause::class.java.simpleName)
                        },
                    )
                    // On a failed disconnect the handler is still marked DISCONNECTED and its
                    // handle retired, so later native events for it are dropped.
                    handler.updateState(ConnectionState.DISCONNECTED)
                    retireHandle(handler.sessionId)
                }.onSuccess {
                    handler.updateState(ConnectionState.DISCONNECTED)
                }
            }
            sessions.clear()
            // Queued events are discarded, but retiredHandles is kept across shutdown.
            synchronized(stateLock) { pendingEvents.clear() }
            SppManager.stopDiscovery()
            // initialized is cleared only after this call, as the last step.
            ScannerJni.nativeShutdown().requireNativeOk("nativeShutdown")
            initialized = false
        }
    }

    /**
     * Mutable holder so reportDiscoveryFailure can write into the context startDiscovery placed in
     * the ThreadLocal.
     */
    private data class DiscoveryContext(
        var failure: DiscoveryFailure? = null,
    )

    private const val MaxBleDiscoveryBuffer = Int.MAX_VALUE
    private const val MaxPendingSessionEventsPerHandle = 32
    private const val MaxPendingSessionQueues = 8
    private const val MaxRetiredSessionHandles = 128
}
