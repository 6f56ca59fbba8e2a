package app.flash

import android.util.Log
import app.encoding.Logger
import app.encoding.SurfaceUtil2
import camera.session.CameraControllerKt
import camera.state.ControllerState
import common.readStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import printer.connection.BluetoothTransport
import printer.connection.WifiConnector
import printer.connection.readResponse
import printer.sdk.model.CommunicationError
import printer.sdk.model.Failure
import printer.sdk.model.NotConnectedError
import printer.sdk.model.PrinterResult
import printer.sdk.model.WifiError

class FlashReadCoroutine(private val target: Any, private val timeoutMs: Long, private val kind: Int) {
    /**
     * Fixes kind at 3, which makes run treat the target as the controller and call
     * delayAndResetIfNeeded.
     */
    constructor(timeoutMs: Long, cameraController: CameraControllerKt) : this(cameraController, timeoutMs, 3)

    // The kind given at construction selects the operation and the type of target
    suspend fun run(): Any? = when (kind) {
        // Kind 3 and any other unmatched value fall through to the controller reset.
        0 -> applyScreenFlash(target as y9.q_2)
        1 -> readFromBluetooth(target as BluetoothTransport)
        2 -> readFromWifi(target as WifiConnector)
        else -> delayAndResetIfNeeded(target as CameraControllerKt)
    }

    private suspend fun applyScreenFlash(sv: y9.q_2) {
        if (Logger.isDebugEnabled("CXCP")) Log.d(
            "CXCP",
            "applyScreenFlash: Waiting for ScreenFlashListener to be completed"
        )

        // Wait for the listener to complete or timeout after the specified time
        val completedInTime = SurfaceUtil2.awaitWithTimeout(sv, timeoutMs)

        // A timeout is only logged, and the function returns normally in both cases.
        if (completedInTime) {
            // The listener completed within the timeout
            if (Logger.isDebugEnabled("CXCP")) Log.d("CXCP", "applyScreenFlash: ScreenFlashListener completed")
        } else {
            // The listener timed out
            if (Logger.isWarnEnabled()) Log.w(
                "CXCP",
                "applyScreenFlash: ScreenFlashListener completion timed out after $timeoutMs ms"
            )
        }
    }

    /**
     * Exceptions come back as a Failure rather than being thrown. The TimeoutCancellationException
     * from withTimeout counts too, and becomes CommunicationError with ReadDataFail. A closed
     * connection or a missing stream gives NotConnectedError.
     */
    private suspend fun readFromBluetooth(connector: BluetoothTransport): PrinterResult {
        try {
            // Check if the Bluetooth connection is still alive
            if (!connector.isConnected()) {
                return Failure(NotConnectedError())
            }

            // Retrieve the Bluetooth input stream
            val inputStream =
                connector.inputStream ?: return Failure(
                    NotConnectedError(
                        "Input stream not available",
                        WifiError.InputStreamNotAvailable.code
                    )
                )

            // Start a timeout to enforce the maximum read time
            return withTimeout(timeoutMs) {
                // Read the response data from the input stream
                readResponse(
                    timeoutMs,
                    inputStream
                )
            }
        } catch (e: Exception) {
            // Handle any exceptions during the read operation
            return Failure(
                CommunicationError(
                    "Failed to read data: ${e.message}",
                    e,
                    WifiError.ReadDataFail.code
                )
            )
        }
    }

    private suspend fun readFromWifi(connector: WifiConnector): PrinterResult {
        try {
            // Check if the WiFi connection is still alive
            if (!connector.isConnected()) {
                return Failure(NotConnectedError())
            }

            // Retrieve the WiFi input stream
            val inputStream =
                connector.inputStream ?: return Failure(
                    NotConnectedError(
                        "Input stream not available",
                        WifiError.InputStreamNotAvailable.code
                    )
                )

            // readStream takes no time limit of its own, so withTimeout is its only bound here.
            // The Bluetooth read also passes timeoutMs to readResponse.
            return withTimeout(timeoutMs) {
                // Read the response data from the input stream
                readStream(inputStream)
            }
        } catch (e: Exception) {
            // Handle any exceptions during the read operation
            return Failure(
                CommunicationError(
                    "Failed to read data: ${e.message}",
                    e,
                    WifiError.ReadDataFail.code
                )
            )
        }
    }

    // Waits for the timeout, then restarts the camera controller unless it is closed or in a skipped state
    private suspend fun delayAndResetIfNeeded(cameraController: CameraControllerKt) {
        // delay suspends without blocking and throws if the coroutine is cancelled, in which case
        // no reset happens.
        delay(timeoutMs)
        // The state check and the restart run under the controller's lock, so code holding the
        // same lock cannot change the state in between.
        synchronized(cameraController.lock) {
            if (!cameraController.isClosed()) {
                if (cameraController.state != ControllerState.STOPPING && cameraController.state != ControllerState.STOPPED) {
                    // Restart the controller
                    Log.d("CXCP", "Restarting $cameraController...")
                    // The graph is stopped and the state reset before start, so the restart begins
                    // from a reset state.
                    cameraController.graphController.stop()
                    CameraControllerKt.resetState(cameraController)
                    cameraController.start()
                }
            }
        }
    }
}
