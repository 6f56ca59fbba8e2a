/*
 * Runs as a coroutine body that ignores its scope and calls ScannerPlugin.stopAndReset on the held
 * session inside runCatching, so no exception from that call ever leaves the job.
 */
package app.printer2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job SessionEventHandler launches when the current scanner session is lost (kind 4): the
 * plug-in stops discovery and closes the session. A failure (the SDK already shut down) is dropped.
 */
class InitJobBody(
    @JvmField val session: ScannerPlugin,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ScannerPlugin.stopAndReset(session) }
    }
}
