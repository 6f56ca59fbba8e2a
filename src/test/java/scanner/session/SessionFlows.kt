/*
 * Test helpers shared by the session tests: registerSession places a ConnectionHandler directly
 * into SessionManager.sessions, and firstAfter waits for the first value a flow gives after an
 * action runs.
 */
package scanner.session

import com.weltetra.scannersdk.TransportType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** Registers a session for [handle] as connect() would, without the native core. */
internal fun registerSession(handle: Long, type: TransportType = TransportType.BLE_GATT): ConnectionHandler =
    ConnectionHandler(handle, "AA:BB:CC:DD:EE:FF", type).also { SessionManager.sessions[handle] = it }

/** The first value [flow] delivers once [action] has run (the collector subscribes first). */
internal fun <T> firstAfter(flow: Flow<T>, action: () -> Unit): T = runBlocking {
    // UNDISPATCHED runs flow.first() on the current thread until it first suspends, so the
    // collector is subscribed before action fires. With the default start, runBlocking's event
    // loop would run action first, and an emission could be missed.
    val value = async(start = CoroutineStart.UNDISPATCHED) { flow.first() }
    action()
    // If nothing is emitted within 2000 ms, a TimeoutCancellationException fails the test instead
    // of letting it hang.
    withTimeout(2000) { value.await() }
}
