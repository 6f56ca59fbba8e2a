/*
 * Runs TcpConnector and TimedTransport against a loopback ServerSocket that plays the printer. It
 * checks connect, write, read, a closed link, a refused connect and reconnects, and the Result
 * types (ReadData or Failure carrying a typed error) that each step returns.
 */
package transport

import app.printer2.TimedTransport
import connectors.TcpConnector
import connectors.TcpParams
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import printer.sdk.exception.PrinterException
import printer.sdk.model.CommunicationError
import printer.sdk.model.ConnectionError
import printer.sdk.model.Failure
import printer.sdk.model.NotConnectedError
import printer.sdk.model.ReadData
import printer.sdk.model.WifiError
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

/** The LAN transport of the SDK against a printer stand-in on 127.0.0.1, and how its results read. */
@RunWith(RobolectricTestRunner::class)
class WifiConnectorTest {
    private lateinit var server: ServerSocket

    @Before
    fun setUp() {
        // Port 0 lets the OS choose a free port, and the backlog of 1 still queues the connector's
        // connect before accept() runs.
        server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        // accept() throws after 5 seconds instead of blocking forever if the connector never
        // connects.
        server.soTimeout = 5000
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun connectsWritesReadsAndReportsTheClosedLink() = runBlocking {
        val connector = TcpConnector()
        // The connect completes through the backlog, so transceive can succeed before the server
        // has accepted.
        assertTrue(connector.transceive(TcpParams("127.0.0.1", server.localPort)) is ReadData<*>)
        server.accept().use { printer ->
            printer.soTimeout = 5000
            assertTrue(connector.isReady)

            assertTrue(connector.send(byteArrayOf(0x10, 0x04, 0x02)) is ReadData<*>)
            val query = ByteArray(3)
            DataInputStream(printer.getInputStream()).readFully(query)
            assertArrayEquals(byteArrayOf(0x10, 0x04, 0x02), query)

            printer.getOutputStream().write(0x12)
            // The single byte written on the printer side is what read returns within its 2000 ms
            // limit.
            assertArrayEquals(byteArrayOf(0x12), connector.read(2000L).getOrThrow() as ByteArray)

            // A closed link reads as an empty reply.
            printer.shutdownOutput()
            assertEquals(0, (connector.read(2000L).getSuccessValue() as ByteArray).size)
        }

        // use has closed the printer socket. The test expects read to still give ReadData, and the
        // connector to report not ready afterwards.
        assertTrue(connector.read() is ReadData<*>)
        assertFalse(connector.isReady)
        val notConnected = connector.send(byteArrayOf(1)) as Failure
        assertTrue(notConnected.error is NotConnectedError)
        assertEquals(WifiError.PrinterNotConnected.code, (notConnected.error as NotConnectedError).errorCode)
        try {
            notConnected.getOrThrow()
            // Reached only if getOrThrow did not throw. AssertionError is not a PrinterException,
            // so it escapes and fails the test.
            throw AssertionError("no exception")
        } catch (e: PrinterException) {
            assertEquals("Printer not connected", e.message)
        }
    }

    @Test
    fun refusedConnectIsAConnectionError() = runBlocking {
        val port = server.localPort
        // With the listener closed, nothing accepts on the port, so the connect is refused with
        // ConnectException.
        server.close()
        val result = TcpConnector().transceive(TcpParams("127.0.0.1", port)) as Failure
        val error = result.error as ConnectionError
        assertEquals(WifiError.ConnectFail.code, error.errorCode)
        assertTrue(error.cause is java.net.ConnectException)
        assertEquals(null, result.getSuccessValue())
    }

    @Test
    fun aReopenedTimedTransportReadsOnlyItsNewLink() = runBlocking {
        // The callback ignores both of its arguments.
        val timed = TimedTransport(TcpConnector()) { _, _ -> }
        val params = TcpParams("127.0.0.1", server.localPort)
        // Opened, closed and opened again.
        timed.transceive(params)
        server.accept().close()
        timed.read()
        timed.transceive(params)
        server.accept().use { old ->
            // Opened once more without a close; what the old link still reads stays out.
            timed.transceive(params)
            server.accept().use { printer ->
                old.close()
                Thread.sleep(200)
                printer.getOutputStream().write(0x12)
                assertArrayEquals(byteArrayOf(0x12), timed.readWithTimeout(2000L).getOrThrow() as ByteArray)
            }
        }
        timed.read()
        // Without this, the block's value would be the result of read, and the test method would
        // not return void as JUnit 4 requires.
        Unit
    }

    @Test
    fun communicationErrorsWithoutAMessageGoInASet() {
        val cause = IOException()
        // Two errors with a null message and the same cause must be equal and hash alike, so the
        // set holds one.
        assertEquals(1, hashSetOf(CommunicationError(null, cause, null), CommunicationError(null, cause, null)).size)
    }
}
