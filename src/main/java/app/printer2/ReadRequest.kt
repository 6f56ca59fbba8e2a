/*
 * Wraps a single readWithTimeout call as a SuspendBlock, so the read can be started on a
 * continuation the caller supplies.
 */
package app.printer2

import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import printer.sdk.model.ReadData

/** One timed read of a PrinterSession link: the bytes that came, or null when none came in time. */
class ReadRequest(
    private val transport: TimedTransport,
    private val timeoutMs: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : SuspendBlock {
    /**
     * Any result that is not ReadData, a failure included, becomes null rather than an exception.
     */
    private val body: suspend () -> Any? = {
        val result = transport.readWithTimeout(timeoutMs)
        if (result is ReadData<*>) result.value else null
    }

    /**
     * Starts body on the given completion without dispatching and ignores scope. It returns
     * COROUTINE_SUSPENDED if the read suspends, otherwise the value directly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
