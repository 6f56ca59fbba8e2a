/*
 * One suspending exchange per call: bytes, a timeout and a reply handler go in, and a
 * PrinterResult comes out.
 */
package camera.capture

import handlers.ResponseHandler
import printer.sdk.model.PrinterResult

/** Sends a command to the printer and turns its reply into a value (every SDK transport is one). */
interface CommandExecutor {
    suspend fun sendCommand(command: ByteArray, timeout: Long, handler: ResponseHandler): PrinterResult
}
