/*
 * Wraps a suspend body as a SuspendBlock: invoke starts the body with the caller's continuation
 * and returns either its result or the suspension marker. The body writes one query and reads one
 * reply for up to 6 s. It then checks that the reply is a run of identical status bytes and maps
 * that byte into PrinterStatus flags according to the language.
 */
package tasks

import app.printer2.TimedTransport
import app.printer2.UnidentifiedStatusException
import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import printer.sdk.model.Failure
import printer.sdk.model.PrinterStatus
import printer.sdk.model.ReadData

/**
 * Reads a PrinterSession printer's status byte and returns it as a PrinterStatus. For "tspl" the
 * label status query ESC ! ? (bits: 0x01 head open, 0x04 paper out, 0x08 ribbon out, 0x20
 * printing, 0x10 and 0x80 error); otherwise the esc offline-cause query DLE EOT 2 (fixed bits
 * 0x12; 0x04 cover open, 0x20 paper end, 0x40 error). A reply that is not one repeated status
 * byte throws UnidentifiedStatusException. The caller sets the link's read bounds (noFloor tells
 * it dropped the minimum wait).
 */
class StatusQueryTask(
    private val noFloor: Boolean,
    private val transport: TimedTransport,
    private val language: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : SuspendBlock {
    private val body: suspend () -> Any? = {
        val label = language == "tspl"
        val sent = transport.write(if (label) byteArrayOf(0x1B, 0x21, 0x3F) else byteArrayOf(0x10, 0x04, 0x02))
        if (sent is Failure) {
            // getOrThrow on a Failure throws, so a failed write ends the body before any read is
            // made.
            sent.getOrThrow()
        }
        val reply = transport.readWithTimeout(6000L)
        val bytes = if (reply is ReadData<*>) reply.value as? ByteArray else null
        if (bytes == null || bytes.isEmpty() || bytes.any { it != bytes[0] }) {
            // Example: 0x12 0x12 passes, while 0x12 0x13 or an empty reply throws, since repeated
            // copies of one byte are the only accepted form.
            throw UnidentifiedStatusException(null)
        }
        val b = bytes[0].toInt() and 0xFF
        if (label) {
            // Example: b = 0x25 gives paper out (0x04), head open (0x01) and printing (0x20), with
            // no error. The mask 0x90 catches either of the two error bits.
            PrinterStatus(true, b and 0x04 != 0, false, b and 0x01 != 0, b and 0x90 != 0, false, false, false, b and 0x20 != 0, b and 0x08 != 0, 0)
        } else {
            // Both 0x02 and 0x10 must be set. So 0x12 alone is a valid reply with no fault, while
            // 0x00 is rejected as not being a status byte.
            if (b and 0x12 != 0x12) {
                throw UnidentifiedStatusException(null)
            }
            // Example: b = 0x36 passes the 0x12 check and reads as paper end (0x20) and cover open
            // (0x04), with no error.
            PrinterStatus(true, b and 0x20 != 0, false, b and 0x04 != 0, b and 0x40 != 0, false, false, false, false, false, 0)
        }
    }

    /**
     * The body starts without dispatcher interception, so it runs on the caller's thread until it
     * first suspends. A body that finishes without suspending returns its PrinterStatus directly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
