/*
 * A SuspendBlock that performs the connect exchange of a timed transport. It fails unless the
 * reply is ReadData and the session generation is unchanged.
 */
package app.printer2

import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import printer.sdk.model.ReadData
import util.ConnectParams

/**
 * Opens a PrinterSession link: transceive with the connect parameters must answer ReadData, and
 * the session must still be in the generation the connect began in.
 */
class SessionConnectTask(
    private val transport: TimedTransport,
    private val params: ConnectParams,
    private val generation: Long,
    private val session: PrinterSession,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : SuspendBlock {
    /**
     * The generation is read only after transceive returns, so a generation change made while the
     * exchange was suspended is still caught.
     */
    private val body: suspend () -> Any? = {
        val result = transport.transceive(params)
        if (result !is ReadData<*>) {
            // getOrThrow runs first so that a failure the result carries can surface as itself; if
            // it returns, error throws IllegalStateException.
            result.getOrThrow()
            error("\u8fde\u63a5\u5931\u8d25")
        }
        if (generation != session.generation.get()) {
            // This is also an IllegalStateException, so the two failures differ only in their
            // message.
            error("\u8fde\u63a5\u5df2\u53d6\u6d88")
        }
        Unit
    }

    /**
     * Runs body on the caller's continuation without dispatching, as ReadRequest does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
