// Stand-in for kotlinx.coroutines.internal.updateThreadContext/restoreThreadContext, under the names the merged code uses.
@file:JvmName("ThreadContexts")

package coroutine

import kotlin.coroutines.CoroutineContext

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
    ThreadContextBridge.update(context, countOrElement)

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) =
    ThreadContextBridge.restore(context, oldState)
