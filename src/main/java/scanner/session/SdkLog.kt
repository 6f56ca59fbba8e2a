/*
 * A MutableSharedFlow of strings by delegation, with no replay; add, append and log all end in
 * tryEmit, which never suspends. A line that does not fit the buffer under the chosen overflow
 * policy, or that arrives while no collector is subscribed, is lost.
 */
package scanner.session

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The SDK's log buffer: a shared flow of log lines that keeps the newest entries. The files write
 * to it as add, append, log and tryEmit.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class SdkLog(
    extraBufferCapacity: Int,
    onBufferOverflow: BufferOverflow,
) : MutableSharedFlow<String> by MutableSharedFlow(0, extraBufferCapacity, onBufferOverflow) {
    fun add(message: String) {
        tryEmit(message)
    }

    fun append(message: String) = add(message)

    fun log(message: String) = add(message)
}
