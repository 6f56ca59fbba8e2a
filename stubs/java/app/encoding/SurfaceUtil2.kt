// Stand-in for camera-pipe-integration's awaitWithTimeout helper, under the name the merged code uses: true when the deferred completes in time.
package app.encoding

import kotlinx.coroutines.withTimeoutOrNull

object SurfaceUtil2 {
    @JvmStatic
    suspend fun awaitWithTimeout(deferred: y9.q_2, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) {
            deferred.deferred.await()
            true
        } ?: false
}
