/*
 * Dispatches one scanner command, chosen by name, to the scanner SDK and reports the outcome
 * through the result object. State shared with other commands lives on the owner: the discovered
 * devices, the discovery request id, the generation counter, the pending device id, the last
 * transport issue, the session and its jobs. Apart from an early exit for disconnect and
 * stopDiscovery, the SDK is initialized before any command runs. Connect resets the previous
 * session, connects under a timeout, and installs the new session only if nothing replaced it
 * meanwhile. Cancellation and other exceptions are caught at the end and reported as errors.
 */
package app.printer2

import android.bluetooth.BluetoothManager
import android.content.Context
import com.weltetra.scannersdk.ScannerException
import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.adapter.spp.SppManager
import com.weltetra.scannersdk.jni.ScannerJni.INSTANCE as ScannerJni
import com.weltetra.scannersdk.model.TransportIssue
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import s8.n_2
import scanner.session.requireNativeOk
import s8.p_2

/**
 * Runs one scanner method call and answers it through [result].
 */
suspend fun handleScannerCommand(call: n_2, owner: ScannerPlugin, result: p_2) {
    try {
        // If the SDK was never initialized there is nothing to stop, so these two commands exit
        // before initializeSdk would run.
        if (listOf("disconnect", "stopDiscovery").contains(call.a) && !owner.sdkInitialized) {
            result.c(null)
            return
        }
        ScannerPlugin.initializeSdk(owner)
        when (call.a) {
            "initialize" -> result.c(null)
            "models" -> {
                // referenced for its initialization side effect
                app.scanner2.NativeLoader.nativeResult
                val models = ScannerJni.nativeGetSupportedDeviceModels(TransportType.BLE_GATT.value)
                    .map { mapOf("id" to it.modelKey, "name" to it.modelName) }
                result.c(models)
            }
            "discover" -> {
                val adapter = (owner.activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                if (adapter == null || !adapter.isEnabled) {
                    throw IllegalStateException("请先打开手机蓝牙")
                }
                // Clearing the map means a later connect only matches devices added after this
                // point.
                owner.devices.clear()
                // If discovery fails, the outer catch resets this back to null.
                owner.requestId = call.a<Int>("discoveryId")
                scanner.session.SessionManager.startDiscovery(TransportType.BLE_GATT)
                result.c(null)
            }
            "stopDiscovery" -> {
                // This exception reaches the outer catch and is reported with the SCANNER code and
                // this message.
                if (!scanner.session.SessionManager.initialized) {
                    throw IllegalStateException("ScannerSdk is not initialized")
                }
                SppManager.stopDiscovery()
                // referenced for its initialization side effect
                app.scanner2.NativeLoader.nativeResult
                ScannerJni.nativeStopDiscovery().requireNativeOk("nativeStopDiscovery")
                result.c(null)
            }
            "connect" -> {
                val device = owner.devices[call.a<String>("id")]
                    ?: throw IllegalStateException("设备已失效，请重新搜索")
                if (device.connectable == false) throw IllegalStateException("该蓝牙设备当前不可连接")
                // The reset runs before the generation is read, so the captured value reflects the
                // state after the reset.
                ScannerPlugin.stopAndReset(owner)
                // a newer connect or disconnect changes the generation while this one is pending
                val generation = owner.generation
                owner.connectingDeviceId = device.deviceId
                // The issue is cleared so the error message chosen below depends only on this
                // attempt.
                owner.lastTransportIssue = null
                val connection = try {
                    // A connect that takes longer than 20000 ms throws
                    // TimeoutCancellationException, which the catch below reports as a connection
                    // error.
                    withTimeout(20000L) { connectDevice(device) }
                } catch (e: Exception) {
                    // TimeoutCancellationException is itself a CancellationException, so this test
                    // passes real cancellation on to the outer CANCELLED handler and keeps
                    // timeouts here.
                    if (e is CancellationException && e !is TimeoutCancellationException) {
                        throw e
                    }
                    // If no issue was recorded during this attempt, the field is still null and
                    // the else branch is chosen.
                    val message = when (owner.lastTransportIssue) {
                        TransportIssue.BLE_NOTIFY_SERVICE_MISSING, TransportIssue.BLE_NOTIFY_CHARACTERISTIC_MISSING ->
                            "\u8be5\u8bbe\u5907\u672a\u63d0\u4f9b\u517c\u5bb9\u7684\u626b\u7801\u670d\u52a1\uff0c\u8bf7\u786e\u8ba4\u5df2\u5207\u6362 BLE \u6a21\u5f0f\uff1b\u975e\u517c\u5bb9\u626b\u7801\u67aa\u6216\u6682\u4e0d\u652f\u6301\u7684\u578b\u53f7\u65e0\u6cd5\u8fde\u63a5"
                        TransportIssue.CONNECTION_TIMEOUT ->
                            "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u5524\u9192\u626b\u7801\u67aa\u5e76\u9760\u8fd1\u624b\u673a\uff0c\u786e\u8ba4\u672a\u8fde\u63a5\u5176\u4ed6\u8bbe\u5907\u540e\u91cd\u8bd5"
                        else ->
                            "\u65e0\u6cd5\u9a8c\u8bc1\u626b\u7801\u67aa\u8fde\u63a5\uff0c\u8bf7\u786e\u8ba4\u8bbe\u5907\u5904\u4e8e BLE \u6a21\u5f0f\u4e14\u672a\u88ab\u5360\u7528\uff1b\u8be5\u8bbe\u5907\u6216\u578b\u53f7\u53ef\u80fd\u6682\u4e0d\u652f\u6301"
                    }
                    // Details carry the SDK operation and error code only for ScannerException;
                    // any other exception gets null details.
                    val scannerError = e as? ScannerException
                    val details = if (scannerError != null) {
                        mapOf("operation" to scannerError.operation, "sdkCode" to scannerError.errorCode)
                    } else {
                        null
                    }
                    result.b("SCANNER_CONNECTION", message, details)
                    return
                } finally {
                    // This runs on success, on the reported error and on rethrown cancellation
                    // alike.
                    owner.connectingDeviceId = null
                }
                // Example: generation 3 was captured, but it is 4 by the time the connect returns,
                // so the new connection is discarded rather than installed.
                if (!owner.closed && owner.generation == generation) {
                    owner.session = connection
                    owner.sendEvent("type" to "state", "state" to "ready", "name" to device.name)
                    // All three jobs run in the owner's scope and are tracked in its job list; the
                    // scan and state forwarders also receive the captured generation.
                    owner.jobs.add(owner.scope.launch { forwardScans(connection, owner, generation) })
                    owner.jobs.add(owner.scope.launch { forwardConnectionState(connection, owner, generation) })
                    owner.jobs.add(owner.scope.launch { trackTransportIssues(connection, owner) })
                    result.c(null)
                    return
                }
                // A superseded connection is closed here so it is not left open; the exception is
                // then reported by the outer catch.
                connection.close()
                throw IllegalStateException("\u8fde\u63a5\u5df2\u53d6\u6d88")
            }
            "disconnect" -> {
                ScannerPlugin.stopAndReset(owner)
                result.c(null)
            }
            else -> result.a()
        }
    } catch (e: CancellationException) {
        result.b("CANCELLED", "扫码枪操作已取消，请重试", null)
    } catch (e: Exception) {
        // Only discover sets requestId, so only a failed discover clears it.
        if (call.a == "discover") owner.requestId = null
        result.b("SCANNER", e.message ?: "扫码枪操作失败，请重新连接", null)
    }
}
