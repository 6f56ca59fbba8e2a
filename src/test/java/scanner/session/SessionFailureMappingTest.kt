/*
 * Sends transport failures through NativeCallbacks.onSessionFailure (handle, transport index,
 * issue value, platform code, validity flag) and checks the SessionFailure emitted on the
 * session's sessionFailures flow. BLE failures map each issue value to its own TransportIssue and
 * message. Other transports only tell a platform error apart from a generic one.
 */
package scanner.session

import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.internal.NativeCallbacks
import com.weltetra.scannersdk.model.SessionFailure
import com.weltetra.scannersdk.model.TransportIssue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A transport failure the core reports (transport index, issue value, platform code) becomes the session's SessionFailure. */
@RunWith(RobolectricTestRunner::class)
class SessionFailureMappingTest {
    @After
    fun forgetSessions() = SessionManager.sessions.clear()

    /**
     * Each call registers a fresh session under its own handle and then triggers the failure, so
     * every case uses a distinct handle.
     */
    private fun failure(handle: Long, transport: Int, issue: Int, code: Int, valid: Int): SessionFailure {
        val session = registerSession(handle)
        return firstAfter(session.sessionFailures) { NativeCallbacks.onSessionFailure(handle, transport, issue, code, valid) }
    }

    @Test
    fun bleIssueValuePicksTheIssueAndItsMessageAndKeepsOnlyAValidPlatformCode() {
        // Transport 0 with issue 7, code 133 and validity 1 gives the full SessionFailure,
        // compared field by field through equals.
        assertEquals(
            SessionFailure(11L, "AA:BB:CC:DD:EE:FF", TransportType.BLE_GATT, TransportIssue.BLE_NOTIFY_CHARACTERISTIC_MISSING,
                "BLE session failed: notify characteristic missing", 133),
            failure(11L, 0, 7, 133, 1),
        )
        // Validity 0 drops the platform code, so 8 becomes null.
        val timeout = failure(12L, 0, 2, 8, 0)
        assertEquals(TransportIssue.CONNECTION_TIMEOUT, timeout.issue)
        assertEquals("BLE session failed: connection timed out", timeout.message)
        assertEquals(null, timeout.platformErrorCode)
        // Issue 42 matches no known value and falls back to UNKNOWN with its own message.
        val unknown = failure(13L, 0, 42, 0, 0)
        assertEquals(TransportIssue.UNKNOWN, unknown.issue)
        assertEquals("BLE session failed: unknown transport error", unknown.message)
    }

    @Test
    fun otherTransportsTellOnlyPlatformErrorsApart() {
        // Transport 3 (SPP_CLASSIC) with issue 1 and a valid code -2003 gives the platform-status
        // message and keeps the code. The message starts with the transport's enum name.
        val platform = failure(21L, 3, 1, -2003, 1)
        assertEquals(TransportType.SPP_CLASSIC, platform.transportType)
        assertEquals("SPP_CLASSIC session failed: platform transport status error", platform.message)
        assertEquals(-2003, platform.platformErrorCode)
        // Issue 3 on a non-BLE transport only gets the generic "transport error" message.
        assertEquals("SPP_CLASSIC session failed: transport error", failure(22L, 3, 3, 0, 0).message)
    }
}
