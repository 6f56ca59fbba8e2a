package app.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prideza.sdk2.PrinterContentProvider;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portconfig.TcpPortConfig;

/** The socket transport against a printer stand-in: a server on 127.0.0.1 inside the test. */
@RunWith(RobolectricTestRunner.class)
public class PrinterConnectionTest {
    /**
     * Every state the observer reports, in order; awaitState consumes from it, so any state seen
     * before the awaited one is discarded.
     */
    private final LinkedBlockingQueue<Integer> states = new LinkedBlockingQueue<>();
    private final ConnectionObserver observer = (connection, state) -> states.add(state);
    private ServerSocket server;

    @Before
    public void setUp() throws IOException {
        Robolectric.setupContentProvider(PrinterContentProvider.class, "com.normefen.normefen_app.printer-sdk");
        PrinterConnection.observers.add(observer);
        // Port 0 lets the system pick a free port, read back with getLocalPort; a backlog of 1 is
        // enough because each test accepts at most one connection.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // accept gives up after 5 seconds instead of hanging the test if the app never connects.
        server.setSoTimeout(5000);
    }

    @After
    public void tearDown() throws IOException {
        // The observer list is static, so leaving the observer in would feed later tests'
        // connections into this instance's queue.
        PrinterConnection.observers.remove(observer);
        server.close();
    }

    /**
     * Builds the TCP target each test connects to; only the address and port vary between tests.
     */
    private static TcpPortConfig target(String address, int port) {
        TcpPortConfig config = new TcpPortConfig(5, false);
        config.address = address;
        config.port = port;
        return config;
    }

    /**
     * The whole wait is capped at 8 seconds: each poll waits only for the time left, and
     * non-matching states are dropped, so a CONNECTED report seen while awaiting NONE is skipped
     * rather than failing the test.
     */
    private void awaitState(int expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < deadline) {
            Integer state = states.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // poll returns null once the time runs out, and unboxing that null for the comparison
            // would throw.
            if (state != null && state == expected) {
                return;
            }
        }
        throw new AssertionError("state " + expected + " not reached");
    }

    /**
     * The callback completes the future with whatever the connection delivers, including null when
     * the packet times out.
     */
    private static DataPacket packet(byte[] payload, long timeout, CompletableFuture<byte[]> reply) {
        DataPacket packet = new DataPacket();
        packet.payload = payload;
        packet.timeout = timeout;
        packet.callback = reply::complete;
        return packet;
    }

    @Test
    public void writesAndTakesEachReplyOrItsTimeOut() throws Exception {
        PrinterConnection connection = PrinterConnection.connect(target("127.0.0.1", server.getLocalPort()));
        try (Socket printer = server.accept()) {
            printer.setSoTimeout(5000);
            DataInputStream fromApp = new DataInputStream(printer.getInputStream());
            // Waits for the CONNECTED report so the writes below go over an established link.
            awaitState(PrinterConnection.STATE_CONNECTED);
            assertTrue(connection.isConnected());

            connection.writer.write(new byte[]{'P', 'R', 'I', 'N', 'T'});
            byte[] job = new byte[5];
            // readFully blocks until all five bytes arrive or the 5-second socket time-out fails
            // the test.
            fromApp.readFully(job);
            assertArrayEquals(new byte[]{'P', 'R', 'I', 'N', 'T'}, job);

            // A read answers the packet waiting for it.
            CompletableFuture<byte[]> reply = new CompletableFuture<>();
            // The packet goes straight onto the transport writer's queue with a 2000 ms time-out;
            // the printer end answers one byte only after reading the whole 3-byte query, so that
            // byte can only be the reply.
            connection.transport.writer.queue.offerLast(packet(new byte[]{0x10, 0x04, 0x02}, 2000, reply));
            byte[] query = new byte[3];
            fromApp.readFully(query);
            printer.getOutputStream().write(0x12);
            assertArrayEquals(new byte[]{0x12}, reply.get(3, TimeUnit.SECONDS));

            // Without an answer the packet gets null once its time-out has passed.
            CompletableFuture<byte[]> unanswered = new CompletableFuture<>();
            // Taken before queueing, so the measured time covers the packet's whole wait.
            long start = System.currentTimeMillis();
            connection.transport.writer.queue.offerLast(packet(new byte[]{0x10, 0x04, 0x01}, 300, unanswered));
            // Reuses the 3-byte buffer; the printer end reads the query but never answers it.
            fromApp.readFully(query);
            assertNull(unanswered.get(3, TimeUnit.SECONDS));
            // 250 rather than 300 leaves 50 ms of slack for clock granularity.
            assertTrue(System.currentTimeMillis() - start >= 250);

            // Bytes nobody waits for go to the connection's listener.
            LinkedBlockingQueue<byte[]> unsolicited = new LinkedBlockingQueue<>();
            // Set only after both packets are settled, so these bytes have no waiting packet.
            connection.listener = unsolicited::add;
            printer.getOutputStream().write(new byte[]{'o', 'k', 0});
            assertArrayEquals(new byte[]{'o', 'k', 0}, unsolicited.poll(3, TimeUnit.SECONDS));

            connection.disconnect();
            awaitState(PrinterConnection.STATE_NONE);
            assertFalse(connection.isConnected());
            assertFalse(PrinterConnection.connections.contains(connection));
            // Disconnect must also close the socket: the printer end's read then returns -1 for
            // end of stream.
            assertEquals(-1, fromApp.read());
        }
    }

    @Test
    public void aFailedWriteFromTheMainThreadEndsTheConnection() throws Exception {
        PrinterConnection connection = PrinterConnection.connect(target("127.0.0.1", server.getLocalPort()));
        try (Socket printer = server.accept()) {
            awaitState(PrinterConnection.STATE_CONNECTED);
            ((SocketTransport) connection.transport).socket.shutdownOutput();
            try {
                connection.writer.write(new byte[]{'P'});
                fail("the write went through");
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to write data: "));
            }
            awaitState(PrinterConnection.STATE_NONE);
            assertFalse(connection.isConnected());
        }
    }

    @Test
    public void printerClosingTheLinkEndsTheConnection() throws Exception {
        PrinterConnection connection = PrinterConnection.connect(target("127.0.0.1", server.getLocalPort()));
        // Accepting and closing at once makes the app side read end of stream before any data is
        // exchanged.
        server.accept().close();
        awaitState(PrinterConnection.STATE_NONE);
        assertFalse(connection.isConnected());
    }

    @Test
    public void refusedConnectIsReportedAsClosed() throws Exception {
        int port = server.getLocalPort();
        // With the server closed, nothing listens on the port, so the connect is refused; connect
        // still returns a connection, and the failure shows only as a NONE report.
        server.close();
        PrinterConnection connection = PrinterConnection.connect(target("127.0.0.1", port));
        awaitState(PrinterConnection.STATE_NONE);
        assertFalse(connection.isConnected());
    }

    @Test
    public void hostThatIsNotADottedAddressFailsWithoutConnecting() throws Exception {
        // The server is listening, so reaching NONE with "localhost" shows the host name is
        // rejected before any connection is tried; only the dotted form connects.
        PrinterConnection connection = PrinterConnection.connect(target("localhost", server.getLocalPort()));
        awaitState(PrinterConnection.STATE_NONE);
        assertFalse(connection.isConnected());
    }
}
