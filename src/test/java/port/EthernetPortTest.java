/*
 * Runs PrinterDriverImpl over TCP against a loopback ServerSocket that acts as the printer. The
 * driver connects from a JSON profile, and the test accepts the connection and reads and writes
 * the raw stream. The first test covers a 1300-byte write and the status query's draining,
 * matching, mismatch and time-out cases, then closing after a failed write. The second covers a
 * refused connect, and the third a heartbeat link on port 4000 that stops answering. Each test
 * gets a fresh server and driver, both closed afterwards.
 */
package port;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.printer2.PrinterDriverImpl;
import app.printer2.UnidentifiedStatusException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The TCP port of driver A as the driver uses it, against a printer stand-in: a server on
 * 127.0.0.1 inside the test (and, for the heartbeat, one on the fixed port 4000).
 */
@RunWith(RobolectricTestRunner.class)
public class EthernetPortTest {
    /**
     * The three-byte query readStatusByte sends; the server reads it back before it replies.
     */
    private static final byte[] QUERY = {0x10, 0x04, 0x01};

    private ServerSocket server;
    private PrinterDriverImpl driver;

    @Before
    public void setUp() throws IOException {
        // Port 0 takes any free port, with a backlog of 1 and loopback only; the 5000 ms accept
        // time-out stops a driver that never connects from hanging the test.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        driver = new PrinterDriverImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws IOException {
        driver.close();
        server.close();
    }

    private static JSONObject profile(int port) throws Exception {
        return new JSONObject().put("transport", "tcp").put("address", "127.0.0.1").put("port", port);
    }

    @Test
    public void connectsWritesReadsStatusWithinItsTimeOutAndClosesOnAFailedWrite() throws Exception {
        driver.send(profile(server.getLocalPort()));
        try (Socket printer = server.accept()) {
            printer.setSoTimeout(5000);
            DataInputStream fromApp = new DataInputStream(printer.getInputStream());
            assertTrue(driver.isOpen());
            EthernetPort port = (EthernetPort) driver.channel;
            // Nothing listens on the heartbeat port: the open succeeds without a heartbeat.
            assertNull(port.heartbeatTimer);

            // Each byte holds i cast to byte, so values wrap every 256 and any dropped or
            // reordered chunk shows up in the comparison.
            byte[] job = new byte[1300];
            for (int i = 0; i < job.length; i++) {
                job[i] = (byte) i;
            }
            driver.write(job);
            byte[] received = new byte[job.length];
            fromApp.readFully(received);
            assertArrayEquals(job, received);

            // A byte left over from before the query is drained, not taken as its reply.
            printer.getOutputStream().write(0x40);
            // Waits until the stray byte sits in the port's input buffer, so the query starts with
            // data already pending and draining is actually exercised.
            long deadline = System.currentTimeMillis() + 3000;
            while (port.input.available() == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            // Runs on another thread because readStatusByte blocks for the reply or up to 1200 ms,
            // while this thread has to read the query and answer it.
            CompletableFuture<Integer> status = CompletableFuture.supplyAsync(() -> driver.readStatusByte(QUERY, 1200));
            byte[] query = new byte[3];
            fromApp.readFully(query);
            assertArrayEquals(QUERY, query);
            // Two equal bytes form a valid reply, so the result is 0x12, not the drained 0x40.
            printer.getOutputStream().write(new byte[]{0x12, 0x12});
            assertEquals(0x12, (int) status.get(5, TimeUnit.SECONDS));

            // A reply whose bytes differ is no status.
            CompletableFuture<Integer> mixed = CompletableFuture.supplyAsync(() -> driver.readStatusByte(QUERY, 1200));
            fromApp.readFully(query);
            // 0x12 then 0x00 differ, so readStatusByte throws UnidentifiedStatusException, which
            // the future wraps in ExecutionException.
            printer.getOutputStream().write(new byte[]{0x12, 0x00});
            ExecutionException failed = assertThrows(ExecutionException.class, () -> mixed.get(5, TimeUnit.SECONDS));
            assertTrue(failed.getCause() instanceof UnidentifiedStatusException);

            // No reply within the time-out is no status either.
            long start = System.currentTimeMillis();
            assertThrows(UnidentifiedStatusException.class, () -> driver.readStatusByte(QUERY, 300));
            long waited = System.currentTimeMillis() - start;
            // The 290 ms floor allows 10 ms of clock coarseness below the 300 ms time-out; the
            // 5000 ms ceiling only catches a hang.
            assertTrue("waited " + waited, waited >= 290 && waited < 5000);
            // The unanswered query was still sent and is read here so later reads stay aligned;
            // the time-out leaves the port open.
            fromApp.readFully(query);
            assertTrue(driver.isOpen());

            // A write that fails reports status 4: the driver closes the port and the printer sees
            // the end of the stream.
            port.socket.shutdownOutput();
            IllegalStateException writeFailed = assertThrows(IllegalStateException.class, () -> driver.write(new byte[]{1}));
            assertEquals("芯烨发送失败，本任务不会自动重发", writeFailed.getMessage());
            assertNull(driver.channel);
            assertFalse(driver.isOpen());
            // -1 means the driver closed the socket after the failed write.
            assertEquals(-1, fromApp.read());
        }
    }

    @Test
    public void refusedConnectFailsTheSend() throws Exception {
        int port = server.getLocalPort();
        // Closing the server leaves nothing listening on that port, so the driver's connect is
        // refused.
        server.close();
        IllegalStateException failed = assertThrows(IllegalStateException.class, () -> driver.send(profile(port)));
        assertEquals("芯烨连接失败，请检查电源、地址及设备占用", failed.getMessage());
        assertNull(driver.channel);
        assertFalse(driver.isOpen());
    }

    @Test
    public void threeUnansweredHeartbeatsCloseThePort() throws Exception {
        AtomicInteger probes = new AtomicInteger();
        try (ServerSocket heartbeat = new ServerSocket()) {
            // Address reuse lets the bind to the fixed port 4000 succeed even while an earlier
            // connection on it is still in TIME_WAIT.
            heartbeat.setReuseAddress(true);
            // Bound before send, because the first test shows that with nothing listening the port
            // opens without a heartbeat timer.
            heartbeat.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 4000), 1);
            heartbeat.setSoTimeout(5000);
            // Answers the first two probes with one byte each, then stops answering.
            Thread printerSide = new Thread(() -> {
                try (Socket link = heartbeat.accept()) {
                    link.setSoTimeout(15000);
                    DataInputStream in = new DataInputStream(link.getInputStream());
                    byte[] probe = new byte[3];
                    while (true) {
                        in.readFully(probe);
                        assertArrayEquals(new byte[]{0x1B, 0x76, 0x00}, probe);
                        // Every probe is counted, but only the first two get a 0x12 reply; later
                        // probes go unanswered until the link closes or the 15 s read time-out
                        // throws.
                        if (probes.incrementAndGet() <= 2) {
                            link.getOutputStream().write(0x12);
                        }
                    }
                } catch (IOException end) {
                    // The port closed the heartbeat link (or the test timed out).
                }
            });
            printerSide.start();

            driver.send(profile(server.getLocalPort()));
            try (Socket printer = server.accept()) {
                printer.setSoTimeout(15000);
                EthernetPort port = (EthernetPort) driver.channel;
                assertNotNull(port.heartbeatTimer);
                assertTrue(driver.isOpen());

                InputStream fromApp = printer.getInputStream();
                // Blocks until the heartbeat failure closes the port, which also closes the
                // heartbeat link and ends the printer-side thread.
                assertEquals(-1, fromApp.read());
                printerSide.join(5000);
                assertFalse(printerSide.isAlive());
                // The probes answered kept the port open; the port failed on the third miss after
                // them (one tick more when an answer came too late for its own tick).
                assertTrue("probes " + probes.get(), Arrays.asList(5, 6).contains(probes.get()));
                assertNull(driver.channel);
                assertFalse(port.opened);
            }
        }
    }
}
