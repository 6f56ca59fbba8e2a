/*
 * A suspend block that runs one query on a TimedTransport: it writes a fixed three-byte command,
 * waits up to 2000 ms for the answer, and decodes the kept bytes as UTF-8. The read always follows
 * the write on the same transport.
 */
package tasks

import app.printer2.TimedTransport
import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import printer.sdk.model.Failure
import printer.sdk.model.ReadData

/**
 * Reads the printer's maker name on a PrinterSession link (kind 3): GS I B, the esc maker query;
 * the reply's text without a leading '_' and up to its NUL. No reply throws.
 */
class TransportQueryTask(
    private val transport: TimedTransport,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : SuspendBlock {
    /**
     * Example: a reply of 5F 41 42 00 7A is cut at the zero byte to 5F 41 42, and dropping the '_'
     * leaves "AB". A reply that is not ReadData holding a ByteArray, a Failure included, reaches
     * error(), which throws IllegalStateException out of the body.
     */
    private val body: suspend () -> Any? = {
        val sent = transport.write(byteArrayOf(0x1D, 0x49, 0x42))
        if (sent is Failure) {
            sent.getOrThrow()
        }
        val reply = transport.readWithTimeout(2000L)
        val bytes = (if (reply is ReadData<*>) reply.value as? ByteArray else null)
            ?: error("\u672a\u8bfb\u5230\u5382\u5546")
        var text = bytes.takeWhile { it != 0.toByte() }.toByteArray()
        if (text.isNotEmpty() && text[0] == '_'.code.toByte()) {
            // Only the first byte is checked, so a reply starting "__X" keeps one underscore.
            text = text.copyOfRange(1, text.size)
        }
        String(text, Charsets.UTF_8)
    }

    /**
     * The scope argument is ignored. The return value is either the body's result or the
     * suspension marker when the transport suspends.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
