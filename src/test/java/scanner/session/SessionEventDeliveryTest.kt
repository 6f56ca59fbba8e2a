/*
 * Drives NativeCallbacks.onScanEvent and onSessionState for a handle placed in
 * SessionManager.sessions by registerSession. It checks that scan events arrive on that session's
 * scanEvents flow and that raw state numbers update its connectionState. A terminal state must
 * also remove the handle from the shared map.
 */
package scanner.session

import com.weltetra.scannersdk.internal.NativeCallbacks
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scan and state events of the core reach the registered session. */
@RunWith(RobolectricTestRunner::class)
class SessionEventDeliveryTest {
    /**
     * SessionManager.sessions outlives a single test, so handles registered here are removed after
     * each test.
     */
    @After
    fun forgetSessions() = SessionManager.sessions.clear()

    @Test
    fun scanTextBytesAreDecodedAsUtf8() {
        val session = registerSession(31L)
        // The accented and CJK characters only round-trip if the bytes are decoded as UTF-8, so
        // another charset would fail the text check.
        val text = "ABC-123 \u00e9\u6761\u7801".toByteArray(Charsets.UTF_8)
        val raw = byteArrayOf(0x02, 0x41, 0x0D)
        val scan = firstAfter(session.scanEvents) { NativeCallbacks.onScanEvent(31L, 1_700_000_000_000L, 3, text, raw) }
        assertEquals("ABC-123 \u00e9\u6761\u7801", scan.text)
        assertEquals(1_700_000_000_000L, scan.timestampMs)
        assertEquals(3, scan.barcodeType)
        assertArrayEquals(text, scan.textBytes)
        assertArrayEquals(raw, scan.rawBytes)
    }

    @Test
    fun rawStatesMapInOrderAndATerminalStateRetiresTheHandle() {
        val session = registerSession(41L)
        // Raw state 4 maps to READY, 2 to CONNECTING and 9 to ERROR. The states are applied in
        // that order, and each value is read before the next call.
        NativeCallbacks.onSessionState(41L, 4)
        assertEquals(ConnectionState.READY, session.connectionState.value)
        NativeCallbacks.onSessionState(41L, 2)
        assertEquals(ConnectionState.CONNECTING, session.connectionState.value)
        NativeCallbacks.onSessionState(41L, 9)
        assertEquals(ConnectionState.ERROR, session.connectionState.value)
        // After the terminal state 9, the session is no longer reachable by its handle.
        assertFalse(SessionManager.sessions.containsKey(41L))
    }
}
