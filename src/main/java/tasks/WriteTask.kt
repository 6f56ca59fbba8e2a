/*
 * Wraps one transport write as a suspend block that ends with Unit on success. invoke starts the
 * body directly on the completion it is given.
 */
package tasks

import app.printer2.TimedTransport
import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import printer.sdk.model.Failure

/** Writes bytes on a PrinterSession link; a failed write throws its error. */
class WriteTask(
    private val transport: TimedTransport,
    private val data: ByteArray,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : SuspendBlock {
    private val body: suspend () -> Any? = {
        val result = transport.write(data)
        if (result is Failure) {
            result.getOrThrow()
        }
        Unit
    }

    /**
     * Returns Unit at once or the suspension marker while the write is pending.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
