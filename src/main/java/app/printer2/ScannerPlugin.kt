/*
 * Connects a Flutter method channel to a Bluetooth scanner SDK. Each call is checked for Android
 * version, a closed plugin and missing Bluetooth permissions, then run as a coroutine on the
 * main-thread scope. At most one tracked operation runs at a time: disconnect cancels it, and
 * stopDiscovery runs alongside it. initializeSdk starts the SDK feed collectors, stopAndReset
 * tears down the session and its jobs, and release also frees native resources and closes the
 * plugin for good.
 */
package app.printer2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import app.scanner2.NativeLoader
import com.weltetra.scannersdk.adapter.spp.SppManager
import com.weltetra.scannersdk.jni.ScannerJni.INSTANCE as ScannerJni
import com.weltetra.scannersdk.model.TransportIssue
import com.normefen.normefen_app.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scanner.session.ConnectionHandler
import scanner.session.SessionManager
import async.LaunchedJob
import channel.ChannelCall
import channel.ChannelResult
import com.weltetra.scannersdk.model.DiscoveredDevice
import common.ValuePair
import s8.n_2
import s8.p_2

class ScannerPlugin(
    activity: MainActivity,
    private val eventSink: MethodChannel
) : plugins.ScannerSession(), MethodChannel.MethodCallHandler {

    @JvmField val activity: Activity = activity

    /**
     * SupervisorJob keeps one failing child, such as an operation, from cancelling the SDK
     * collectors that share this scope; Main.immediate runs each launch at once when already on
     * the main thread.
     */
    init { scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    @JvmField val devices = LinkedHashMap<String, DiscoveredDevice>()

    // Jobs tied to the current session; cancelled on every reset
    val jobs = ArrayList<Job>()

    @JvmField var session: ConnectionHandler? = null

    var sdkInitialized = false
        private set

    // Discovery request whose devices are reported
    @JvmField var requestId: Int? = null

    @JvmField var connectingDeviceId: String? = null

    @JvmField var lastTransportIssue: TransportIssue? = null

    companion object {
        private const val PERMISSION_REQUEST_CODE = 22904

        /**
         * The static wrappers let code outside this class call the private suspend functions.
         */
        @JvmStatic
        suspend fun initializeSdk(owner: ScannerPlugin) = owner.initializeSdk()

        @JvmStatic
        suspend fun stopAndReset(owner: ScannerPlugin) = owner.stopAndReset()
    }

    /**
     * Casts the call, so a ChannelCall that is not a MethodCall throws ClassCastException here.
     */
    override fun onMethodCall(call: ChannelCall, result: ChannelResult) = onMethodCall(call as MethodCall, result)

    /** Stops discovery and closes the session (MainActivity's clean-up on destroy). */
    override fun closeSession() {
        // runCatching swallows failures, including the check in stopAndReset when the SDK was
        // never initialized.
        scope.launch { runCatching { stopAndReset() } }
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result.error("UNSUPPORTED", "蓝牙扫码枪需要 Android 8.0 或以上，其他功能可继续使用", null)
            return
        }
        if (closed) {
            result.error("CLOSED", "扫码枪连接已关闭", null)
            return
        }
        // Clearing requestId stops discovered devices from being reported, and a discover call
        // still waiting on permissions is answered with null. A waiting connect call is left in
        // place.
        if (method == "stopDiscovery" || method == "disconnect") {
            requestId = null
            if ((pendingCall?.first as? MethodCall)?.method == "discover") {
                (pendingCall?.second as? MethodChannel.Result)?.success(null)
                pendingCall = null
            }
        }
        if (method == "discover" || method == "connect") {
            // From Android 12 (S) on, the Bluetooth runtime permissions are needed; older versions
            // ask for fine location instead.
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
                // Only one call can wait on the permission dialog, so a second call gets BUSY.
                if (pendingCall != null) {
                    result.error("BUSY", "请先处理系统授权", null)
                    return
                }
                // The result is kept unanswered; the method returns without replying until
                // something completes the stored pair.
                pendingCall = ValuePair(call, result)
                activity.requestPermissions(
                    missing.toTypedArray(),
                    PERMISSION_REQUEST_CODE
                )
                return
            }
        }

        if (method == "disconnect") {
            // Bumping generation and cancelling the running job makes that job answer CANCELLED
            // before disconnect runs.
            generation++
            operationJob?.cancel()
        } else if (operationJob?.isActive == true && method != "stopDiscovery") {
            result.error("BUSY", "请等待扫码枪操作完成", null)
            return
        }
        val job = scope.launch {
            try {
                when (method) {
                    "release" -> {
                        stopAndReset()
                        NativeLoader.nativeResult.requireSuccess("nativeRelease") { ScannerJni.nativeRelease() }
                        // Once closed, every later call is refused and sendEvent sends nothing.
                        // Resetting sdkInitialized lets initializeSdk run its setup again.
                        closed = true
                        sdkInitialized = false
                        result.success(null)
                        // Cancelling the scope last ends the three SDK collectors with this job.
                        scope.cancel()
                    }

                    "getConnectionState" -> result.success(SessionManager.getConnectionState())
                    else -> handleScannerCommand(call as n_2, this@ScannerPlugin, result as p_2)
                }
            } catch (e: CancellationException) {
                result.error("CANCELLED", "扫码枪操作已取消", null)
            } catch (e: Exception) {
                // Only IllegalArgumentException messages reach Dart. Others, including the
                // IllegalStateException from stopAndReset's check, get the generic message.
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
        // stopDiscovery is never stored as the operation, so it neither blocks later calls nor is
        // cancelled by disconnect.
        if (method != "stopDiscovery") {
            operationJob = LaunchedJob(job)
        }
    }

    private suspend fun stopAndReset() {
        generation++
        requestId = null
        // The check throws before anything is stopped, so an uninitialized SDK leaves jobs and
        // session untouched.
        check(SessionManager.initialized) { "ScannerSdk is not initialized" }
        SppManager.stopDiscovery()
        NativeLoader.nativeResult.requireSuccess("nativeStopDiscovery") {
            ScannerJni.nativeStopDiscovery()
        }
        jobs.forEach { it.cancel() }
        jobs.clear()
        // The session field is cleared before the event and close, so code running during close
        // already sees no session.
        val oldSession = session
        session = null
        sendEvent("type" to "state", "state" to "disconnected")
        oldSession?.close()
    }

    private suspend fun initializeSdk() {
        if (sdkInitialized) {
            return
        }
        val appContext = activity.applicationContext
        SessionManager.initialize(appContext)
        // The flag is set before the collectors launch, so a second call returns early and never
        // starts duplicate collectors.
        sdkInitialized = true

        // Each feed gets its own handler, built with an index (0, 1 or 2) for device,
        // discovery-failure and session-failure feeds. All three are children of scope, so
        // scope.cancel ends them.
        scope.launch { SessionManager.discoveredDeviceFeed.collect(ScannerDiscoveryHandler(this@ScannerPlugin, 0)) }
        scope.launch { SessionManager.discoveryFailureFeed.collect(ScannerDiscoveryHandler(this@ScannerPlugin, 1)) }
        scope.launch { SessionManager.sessionFailureFeed.collect(ScannerDiscoveryHandler(this@ScannerPlugin, 2)) }
    }

    fun sendEvent(vararg values: Pair<String, Any?>) {
        if (!closed) {
            // mapOf keeps the last value for a repeated key, and the null callback means Dart's
            // reply is ignored.
            eventSink.invokeMethod("event", mapOf(*values), null)
        }
    }
}
