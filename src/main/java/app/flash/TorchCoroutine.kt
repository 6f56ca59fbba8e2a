/*
 * Runs one of four suspending operations chosen by the integer kind, casting the single stored
 * argument to the type that operation needs. Kind 0 executes a pending operation, 1 turns the
 * torch on, 2 shuts down a session's processor and yields Unit, and any other value sends a fixed
 * command over a transport.
 */
package app.flash

import android.util.Log
import app.encoding.Logger
import camera.capture.CommandExecutor
import camera.session.SessionHolder
import handlers.ResponseHandler
import io.flutter.plugin.editing.h_2
import printer.connection.Transport
import printer.sdk.model.PrinterResult
import java.util.concurrent.CancellationException

class TorchCoroutine(private val arg: Any, private val kind: Int) {
    // The kind given at construction selects the operation and the type of arg
    suspend fun run(): Any? = when (kind) {
        0 -> (arg as PendingOperation).execute()
        1 -> setTorchOnAsync(arg as RequestControl)
        2 -> {
            (arg as SessionHolder).processor.shutdown()
            Unit
        }
        else -> scan(arg as Transport)
    }

    private suspend fun setTorchOnAsync(v: RequestControl): Any? {
        if (Logger.isDebugEnabled("CXCP")) Log.d(
            "CXCP",
            "UseCaseCameraRequestControlImpl#setTorchOnAsync"
        )
        try {
            // use closes the acquired session whether setTorchOn returns or throws.
            return v.graphContext.graph.acquireSession().use { session -> session.setTorchOn() }
        } catch (e: CancellationException) {
            if (Logger.isDebugEnabled("CXCP")) {
                Log.d("CXCP", "Cannot acquire the CameraGraph.Session", e)
            }
            // A cancelled session acquisition yields the shared failure result instead of
            // propagating.
            return RequestControl.FAILED_RESULT
        }
    }

    private suspend fun scan(transport: Transport): String {
        val cmd = byteArrayOf(0x1D, 0x49, 0x42)
        val helper = h_2(transport, 21)
        val executor = helper.b as CommandExecutor
        // The reply is awaited for at most 2000 ms.
        val printerResult = executor.sendCommand(cmd, 2_000L, ResponseHandler(helper, 2))
        // A null success value is returned as an empty string, so callers never receive null.
        val qrCode = (printerResult as PrinterResult).getSuccessValue() as String?

        return qrCode ?: ""
    }
}
