/*
 * Runs a suspending transformer with a coroutine context's thread state swapped in, using the raw
 * continuation intrinsics instead of a dispatcher. The caller's continuation is wrapped together
 * with the context before the transformer starts on the current thread. A zero-length continuation
 * array and a null marker are kept alongside as shared constants.
 */
package camera.session

import coroutine.NullSentinel
import coroutine.restoreThreadContext
import coroutine.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object ScopedCalls {

    @JvmField
    val EMPTY_CONTINUATIONS = arrayOfNulls<Continuation<*>>(0)

    @JvmField
    val NULL_MARKER = NullSentinel("NULL", 0)

    // Starts the block undispatched with the context's thread state installed; the state is restored once the block completes.
    @JvmStatic
    suspend fun callScoped(
        accessPoint: CoroutineContext,
        node: Any?,
        type: Any?,
        transformer: suspend (Any?) -> Any?
    ): Any? {
        val previousState = updateThreadContext(accessPoint, type)
        try {
            // The transformer resumes through the ScopedContinuation wrapper, which carries the
            // same context.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                transformer.startCoroutineUninterceptedOrReturn(node, ScopedContinuation(continuation, accessPoint))
            }
        } finally {
            // Runs as soon as the call returns, which includes the case where the transformer
            // suspends and the suspension marker is returned.
            restoreThreadContext(accessPoint, previousState)
        }
    }
}
