package app.printer2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import app.scanner2.NativeLoader
import com.weltetra.scannersdk.adapter.spp.SppManager
import com.weltetra.scannersdk.jni.ScannerJni
import com.weltetra.scannersdk.model.TransportIssue
import com.normefen.normefen_app.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scanner.session.CameraState
import scanner.session.SessionManager

class ScannerPlugin(
    activity: MainActivity,
    private val eventSink: MethodChannel
) : MethodChannel.MethodCallHandler {

    private val activity: Activity = activity

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Main.immediate runs the
     * handlers and the flow collectors on the main thread, so the fields below need no locking.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val devices = LinkedHashMap<String, Any>()

    // Jobs tied to the current discovery; cancelled on every reset
    private val cancellables = ArrayList<Job>()

    private var operationJob: Job? = null

    private var session: CameraState? = null

    private var released = false
    private var closed = false

    // Bumped whenever an operation supersedes earlier ones
    private var generation = 0

    // Call waiting for the system permission dialog
    private var pendingCall: Pair<MethodCall, MethodChannel.Result>? = null

    // Discovery request whose devices are reported
    private var requestId: Int? = null

    private var lastState: String? = null

    private var transportIssue: TransportIssue? = null

    companion object {
        private const val PERMISSION_REQUEST_CODE = 22904
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        // Every method is refused below API 26, including release and getConnectionState.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result.error("UNSUPPORTED", "蓝牙扫码枪需要 Android 8.0 或以上，其他功能可继续使用", null)
            return
        }
        if (closed) {
            result.error("CLOSED", "扫码枪连接已关闭", null)
            return
        }
        // Clearing requestId stops the device collector from reporting further devices at once. A
        // discover still waiting on the permission dialog is answered with null and dropped.
        if (method == "stopDiscovery" || method == "disconnect") {
            requestId = null
            if (pendingCall?.first?.method == "discover") {
                pendingCall?.second?.success(null)
                pendingCall = null
            }
        }
        // Android 12 and later need the Bluetooth scan and connect permissions. Earlier versions
        // need fine location.
        if (method == "discover" || method == "connect") {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            val missing = permissions.filter {
                activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isNotEmpty()) {
                // Only one call may wait on the permission dialog. A second one is refused with
                // BUSY rather than replacing it.
                if (pendingCall != null) {
                    result.error("BUSY", "请先处理系统授权", null)
                    return
                }
                pendingCall = call to result
                activity.requestPermissions(
                    missing.toTypedArray(),
                    PERMISSION_REQUEST_CODE
                )
                return
            }
        }

        // Disconnect may interrupt anything. Bumping generation makes an in-flight connect
        // callback close the session it receives.
        if (method == "disconnect") {
            generation++
            operationJob?.cancel()
        } else if (operationJob?.isActive == true && method != "stopDiscovery") {
            result.error("BUSY", "请等待扫码枪操作完成", null)
            return
        }
        val job = scope.launch {
            try {
                when (method) {
                    "initialize" -> {
                        initializeSdk()
                        stopAndReset()
                        result.success(null)
                    }

                    "discover" -> {
                        initializeSdk()
                        stopAndReset()
                        // The id is taken after stopAndReset has bumped generation. The collector
                        // compares against the live requestId, so clearing it silences the stream.
                        val id = generation
                        requestId = id
                        cancellables += scope.launch {
                            SppManager.discoveredFlow.collect { device ->
                                if (device.requestId != requestId) {
                                    return@collect
                                }

                                sendEvent(
                                    "type" to "device",
                                    "transport" to "bluetooth",
                                    "address" to device.address,
                                    "name" to device.name,
                                )
                            }
                        }
                        // The result is answered before the scan runs, so the caller is not held
                        // for the whole discovery.
                        result.success(null)
                        withContext(Dispatchers.IO) {
                            SppManager.discover(requestId = id)
                        }
                    }

                    "stopDiscovery" -> {
                        SessionManager.cancelDiscovery()
                        sendEvent("type" to "state", "state" to "idle")
                        result.success(null)
                    }

                    "connect" -> {
                        // A missing address throws here. It is reported as the generic SCANNER
                        // error.
                        val address = call.argument<String>("address")!!
                        // Two bumps happen here: the first is for cancelling discovery, the second
                        // is the id this connect owns. Any later bump makes connectBluetooth
                        // discard the result.
                        generation++
                        SessionManager.cancelDiscovery()
                        val id = ++generation
                        session?.close()
                        session = null
                        sendEvent("type" to "state", "state" to "connecting")
                        connectBluetooth(address, id)
                        result.success(null)
                    }

                    "disconnect" -> {
                        // The field is cleared before close, so nothing sees a session that is
                        // closing.
                        val current = session
                        session = null
                        current?.close()
                        sendEvent("type" to "state", "state" to "disconnected")
                        result.success(null)
                    }

                    "release" -> {
                        stopAndReset()
                        NativeLoader.nativeResult.requireSuccess("nativeRelease") { ScannerJni.nativeRelease() }
                        // Once closed, every later call is refused and sendEvent sends nothing.
                        // Resetting released lets initializeSdk run its setup again.
                        closed = true
                        released = false
                        result.success(null)
                    }

                    "getConnectionState" -> result.success(SessionManager.getConnectionState())
                    else -> result.notImplemented()
                }
            } catch (e: CancellationException) {
                result.error("CANCELLED", "扫码枪操作已取消", null)
            } catch (e: Exception) {
                // A failed stopDiscovery still resets local state and reports success.
                if (method == "stopDiscovery") {
                    stopAndReset()
                    result.success(null)
                } else {
                    // Only IllegalArgumentException messages reach the caller. The
                    // IllegalStateException from check() gets the generic text.
                    val message = if (e is IllegalArgumentException) {
                        e.message
                    } else {
                        "扫码枪操作失败"
                    }
                    result.error(
                        "SCANNER",
                        message,
                        mapOf("category" to "UNKNOWN", "retryable" to false)
                    )
                }
            }
        }
        // stopDiscovery is not tracked, so it neither blocks nor replaces the running operation.
        if (method != "stopDiscovery") {
            operationJob = job
        }
    }

    private fun connectBluetooth(address: String, id: Int) {
        SessionManager.connectHid(address) { result ->
            // A newer operation has started; drop this connection
            if (id != generation) {
                result.getOrNull()?.close()
                return@connectHid
            }
            result.onSuccess { next ->
                session = next
                sendEvent("type" to "state", "state" to SessionManager.getConnectionState())
            }.onFailure { error ->

                sendEvent(
                    "type" to "error",
                    "code" to error::class.simpleName,
                    "message" to "扫码枪连接失败",
                    "category" to if (error is DeviceError) error.category.name else "UNKNOWN",
                    "retryable" to (error is DeviceError && error.retryable)
                )
                sendEvent("type" to "state", "state" to SessionManager.getConnectionState())
            }
        }
    }


    private suspend fun stopAndReset() {
        // The bump invalidates pending connect callbacks before anything else can fail.
        generation++
        requestId = null
        // This throws IllegalStateException when the SDK has not been initialized.
        check(SessionManager.initialized) { "ScannerSdk is not initialized" }
        SppManager.stopDiscovery()
        NativeLoader.nativeResult.requireSuccess("nativeStopDiscovery") {
            ScannerJni.nativeStopDiscovery()
        }
        cancellables.forEach { it.cancel() }
        cancellables.clear()
        val oldSession = session
        session = null
        // Disconnected is announced before the old session is closed.
        sendEvent("type" to "state", "state" to "disconnected")
        oldSession?.close()
    }

    private suspend fun initializeSdk() {
        // The guard keeps the three collectors below from being subscribed twice, which would
        // duplicate every event.
        if (released) {
            return
        }
        val appContext = activity.applicationContext
        SessionManager.initialize(appContext)
        released = true

        scope.launch {
            SessionManager.scanEvents.collect { event ->
                sendEvent(
                    "type" to "scan",
                    "barcode" to event.barcode,
                    "codeType" to event.symbology,
                    "timestampMs" to event.timestampMs,
                    "source" to event.source,
                )
            }
        }
        scope.launch {
            SessionManager.scannerStates.collect { state ->
                if (state == lastState) {
                    return@collect
                }
                lastState = state
                sendEvent("type" to "state", "state" to state)
            }
        }
        scope.launch {
            SessionManager.transportIssues.collect { issue ->
                if (issue === transportIssue) {
                    return@collect
                }
                // The issue is recorded before filtering. A null or unlisted issue resets it, so
                // the same issue can be reported again later.
                transportIssue = issue

                val message = when (issue) {
                    TransportIssue.Disconnected -> "在进行打印的时候，扫码枪连接已断开，请重新连接蓝牙扫码枪"
                    TransportIssue.WriteFailed -> "扫码枪写入失败"
                    null -> return@collect
                    else -> return@collect
                }
                sendEvent(
                    "type" to "error",
                    "code" to issue::class.simpleName,
                    "message" to message,
                    "category" to if (issue is TransportIssue.WriteFailed) "IO" else "DISCONNECTED",
                    "retryable" to (issue is TransportIssue.WriteFailed)
                )
            }
        }
    }

    private fun sendEvent(vararg values: Pair<String, Any?>) {
        if (!closed) {
            eventSink.invokeMethod("event", mapOf(*values), null)
        }
    }
}
