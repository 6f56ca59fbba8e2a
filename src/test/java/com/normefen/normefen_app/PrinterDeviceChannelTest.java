/*
 * Runs the printer method channel's device jobs against a StandInPrinter on the loopback, calling
 * the channel through the MainActivity engine as Dart would. send builds the argument map with an
 * empty scope and idles once, call adds await's polling until the answer is done, and sealJob
 * chains begin, append and seal so that run has a ready job. The StandInPrinter counts connections
 * and records every received byte, so each test checks both the answer and exactly what reached
 * the wire. Busy, cancel and scope tests make the printer silent so an inspect stays in flight
 * while other calls arrive.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.printer2.PrintSession;
import host.Answer;
import host.Engine;
import standin.StandInPrinter;

/**
 * The printer channel's device jobs against the stand-in printer on 127.0.0.1 (brand generic, tcp,
 * language esc), as Dart calls them. The status, identity and ready texts the generic driver needs
 * are blank in the code, so the paths that depend on them fail as written and answer PRINTER errors.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterDeviceChannelTest {
    private static final String CHANNEL = "com.normefen.normefen_app/printer";
    /**
     * A 64-character hex fingerprint sent with every begin; no test reads it back.
     */
    private static final String FINGERPRINT = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    private Engine engine;
    private StandInPrinter printer;

    @Before
    public void start() throws Exception {
        // the printer runtime is one per process: each test starts with a new one
        ReflectionHelpers.setStaticField(PrintSession.class, "instance", null);
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getEngine();
        // A new printer per test, so connection counts and received bytes start from zero; stop
        // closes it.
        printer = new StandInPrinter();
    }

    @After
    public void stop() throws Exception {
        printer.close();
    }

    private Answer send(String method, Object... pairs) {
        Map<String, Object> arguments = new HashMap<>();
        // Every call carries a scope, the empty one by default; a "scope" key in pairs replaces
        // it, as the scope test does.
        arguments.put("scope", "");
        // pairs alternates key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            arguments.put((String) pairs[i], pairs[i + 1]);
        }
        Answer answer = engine.callMethod(CHANNEL, method, arguments);
        // One idle runs what the call posted to the main looper but does not wait for background
        // work, so the answer may still be open; tests rely on this to keep an inspect in flight.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private Answer await(Answer answer) throws InterruptedException {
        // A fifteen-second cap; the assertion below then reports a channel that never answered.
        long deadline = System.currentTimeMillis() + 15000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("the printer channel answers", answer.isDone());
        return answer;
    }

    private Answer call(String method, Object... pairs) throws InterruptedException {
        return await(send(method, pairs));
    }

    private static void assertOk(Answer answer) {
        // The code and message go into the failure text, so a refused call shows why it was
        // refused.
        assertTrue(answer.code() + " " + answer.message(), answer.isSuccess());
    }

    private static void assertPrinterError(String message, Answer answer) {
        assertEquals("PRINTER", answer.code());
        // A null message skips the text check for errors whose wording comes from a lower layer.
        if (message != null) {
            assertEquals(message, answer.message());
        }
    }

    /** A job of the given pages, sealed and ready to run. */
    private void sealJob(String id, byte[]... pages) throws InterruptedException {
        List<Object> pageList = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            // Each page carries only a title, "page 0", "page 1" and so on; its bytes are sent by
            // append below.
            pageList.add(new HashMap<>(Collections.singletonMap("title", "page " + i)));
        }
        assertOk(call("begin", "id", id, "fingerprint", FINGERPRINT, "title", "receipt", "kind", "receipt",
                "pages", pageList, "profile", printer.profile()));
        for (int i = 0; i < pages.length; i++) {
            // Each page's bytes go in one append at offset 0; seal then closes the job so run
            // accepts it.
            assertOk(call("append", "id", id, "page", i, "offset", 0, "bytes", pages[i]));
        }
        assertOk(call("seal", "id", id));
    }

    private Map<?, ?> awaitJobEnd(String id) throws InterruptedException {
        // States in which a job is still moving; polling stops at the first state outside this
        // list or after 15 s.
        List<String> moving = Arrays.asList("queued", "connecting", "sending", "sent", "monitoring", "printing");
        Map<?, ?> job = (Map<?, ?>) call("get", "id", id).value();
        long deadline = System.currentTimeMillis() + 15000;
        while (moving.contains(job.get("state")) && System.currentTimeMillis() < deadline) {
            // Polls with a fresh get every 100 ms.
            Thread.sleep(100);
            job = (Map<?, ?>) call("get", "id", id).value();
        }
        return job;
    }

    private static byte[] bytes(int length, int seed) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i is seed + 7i cut to 8 bits, so seed 1 gives 1, 8, 15, 22 and so on; pages
            // with different seeds differ, and swapped or lost bytes show.
            data[i] = (byte) (seed + i * 7);
        }
        return data;
    }

    // ----- one test per job -----

    @Test
    public void connectOpensTheLinkAndSendsNothing() throws Exception {
        Answer answer = call("connect", "profile", printer.profile());
        assertTrue(answer.isSuccess());
        // A successful connect answers an empty string.
        assertEquals("", answer.value());
        // The StandInPrinter counts the connection on its own thread, so wait for it before
        // asserting.
        awaitConnections(1);
        assertEquals(1, printer.connections());
        assertEquals(0, printer.received().length);
    }

    @Test
    public void probeFailsOnTheBlankStatusQueries() throws Exception {
        Answer answer = call("probe", "profile", printer.profile());
        // The probe fails before writing anything, so there is one connection and no received
        // byte.
        assertPrinterError("设备未提供可识别状态", answer);
        awaitConnections(1);
        assertEquals(1, printer.connections());
        assertEquals(0, printer.received().length);
    }

    @Test
    public void inspectSendsTheStatusProbeAndFailsAtTheBlankBannerMarker() throws Exception {
        Answer answer = call("inspect", "profile", printer.profile());
        assertPrinterError(null, answer);
        // inspect has written the three-byte status probe by the time it fails, and nothing else.
        assertArrayEquals(new byte[]{0x10, 0x04, 0x02}, printer.received());
    }

    @Test
    public void testRawWritesTheHexBytesAndReturnsTheReply() throws Exception {
        // The command's space-separated hex pairs become the three bytes the printer records
        // below.
        Answer answer = call("testRaw", "profile", printer.profile(), "command", "1D 49 42", "wait_ms", 300);
        assertTrue(answer.isSuccess());
        Map<?, ?> result = (Map<?, ?>) answer.value();
        // The answer echoes the command text as it was sent.
        assertEquals("1D 49 42", result.get("command"));
        // the reply "_Maker\0" in the blank byte format: seven empty fields joined by spaces
        assertEquals("      ", result.get("reply"));
        assertArrayEquals(new byte[]{0x1D, 0x49, 0x42}, printer.received());
    }

    @Test
    public void writeTrialSendsTheBytesAsTheyAre() throws Exception {
        // The trial bytes are forwarded unchanged and the answer reports their count, 4.
        byte[] trial = {0x1B, 0x40, 0x41, 0x0A};
        Answer answer = call("writeTrial", "profile", printer.profile(), "bytes", trial);
        assertTrue(answer.isSuccess());
        Map<?, ?> result = (Map<?, ?>) answer.value();
        assertEquals("trial_print", result.get("action"));
        assertEquals(4, result.get("bytes"));
        // The bytes may land after the answer, so wait until all four have arrived.
        assertArrayEquals(trial, awaitReceived(trial.length));
    }

    @Test
    public void runSendsTheSealedJobAndLeavesItUnconfirmed() throws Exception {
        // Pages of 2500 and 700 bytes with different seeds, so the received stream shows both
        // pages and their order.
        byte[] first = bytes(2500, 1);
        byte[] second = bytes(700, 3);
        sealJob("job-run", first, second);
        // run only starts the job; awaitJobEnd then follows it to a final state.
        assertOk(call("run", "id", "job-run"));
        Map<?, ?> job = awaitJobEnd("job-run");
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(first);
        expected.write(second);
        // The printer must get page one then page two back to back, 3200 bytes in all.
        assertArrayEquals(expected.toByteArray(), awaitReceived(expected.size()));
        // the generic driver gives no completion evidence: the job ends unknown and is never resent
        assertEquals("unknown", job.get("state"));
        assertEquals("设备未提供打印结果回读，结果未确认；不会自动重发", job.get("reason"));
        List<?> pages = (List<?>) job.get("pages");
        // The count is read through Number, so the check holds whether the channel sends an
        // Integer or a Long.
        assertEquals(2500L, ((Number) ((Map<?, ?>) pages.get(0)).get("bytes")).longValue());
        // The page itself ends sent, though the job as a whole stays unconfirmed.
        assertEquals("sent", ((Map<?, ?>) pages.get(1)).get("state"));
    }

    @Test
    public void warmConnectOpensTheLink() throws Exception {
        Answer answer = call("warmConnect", "profile", printer.profile());
        assertTrue(answer.isSuccess());
        assertEquals("connected", ((Map<?, ?>) answer.value()).get("state"));
        awaitConnections(1);
        assertEquals(1, printer.connections());
    }

    @Test
    public void disconnectClosesTheLink() throws Exception {
        assertOk(call("connect", "profile", printer.profile()));
        // After disconnect the next connect opens a second connection instead of reusing the
        // first.
        assertOk(call("disconnect"));
        assertOk(call("connect", "profile", printer.profile()));
        awaitConnections(2);
        assertEquals(2, printer.connections());
    }

    @Test
    public void testGapCalibrationNeedsTheBlankReadyText() throws Exception {
        Answer answer = call("testGapCalibration", "profile", printer.profile(), "id", "gap-1");
        assertPrinterError("设备未提供可识别状态", answer);
        // The failure comes before any write, so nothing reaches the printer.
        assertEquals(0, printer.received().length);
    }

    // ----- refusals and failures -----

    @Test
    public void aClassicConnectFailsAtTheBlankSerialPortUuid() throws Exception {
        Map<String, Object> profile = printer.profile();
        // Switches the profile to Bluetooth classic and enables the shadow adapter, so the connect
        // gets as far as parsing the serial-port UUID.
        profile.put("transport", "classic");
        profile.put("address", "00:11:22:33:44:55");
        BluetoothManager bluetooth = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(bluetooth.getAdapter()).setEnabled(true);
        Answer answer = call("connect", "profile", profile);
        assertPrinterError("Invalid UUID string: ", answer);
    }

    @Test
    public void busyRefusesOtherDeviceWork() throws Exception {
        // A silent printer never answers the status probe, so the inspect keeps waiting and holds
        // the device busy.
        printer.setSilent(true);
        Answer inspecting = send("inspect", "profile", printer.profile());
        // Three received bytes mean the inspect's probe is out and the session is busy.
        awaitReceived(3);
        // While busy, each other device call is refused at once with its own message rather than
        // queued.
        assertPrinterError("发送期间不能查询或切换连接", call("probe", "profile", printer.profile()));
        assertPrinterError("正在打印，请完成后再连接设备", call("inspect", "profile", printer.profile()));
        assertPrinterError("发送期间不能搜索设备", call("scan", "transport", "tcp"));
        assertPrinterError("发送期间不能查询或切换连接", call("testRaw", "profile", printer.profile(), "command", "10 04 02", "wait_ms", 100));
        // warmConnect is not refused: it succeeds with a null value instead of the connected-state
        // map.
        Answer warm = call("warmConnect", "profile", printer.profile());
        assertTrue(warm.isSuccess());
        assertNull(warm.value());
        // The silent inspect still ends in success once its wait runs out.
        assertOk(await(inspecting));
    }

    @Test
    public void aClosedPortFailsTheConnect() throws Exception {
        int port;
        // Binds an ephemeral port and closes it at once, so the port is very likely free and a
        // connect to it is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        Map<String, Object> profile = printer.profile();
        profile.put("port", port);
        // Both calls answer PRINTER; the message comes from the socket error, so it is not
        // checked.
        assertPrinterError(null, call("connect", "profile", profile));
        assertPrinterError(null, call("testRaw", "profile", profile, "command", "10 04 02", "wait_ms", 100));
    }

    @Test
    public void aSilentPrinterTimesOutToAnUnknownLanguage() throws Exception {
        printer.setSilent(true);
        // With no reply to any probe, inspect still succeeds and reports the language as unknown.
        Answer answer = call("inspect", "profile", printer.profile());
        assertTrue(answer.isSuccess());
        Map<?, ?> info = (Map<?, ?>) answer.value();
        assertEquals("unknown", info.get("language"));
        assertEquals("generic_template_v1", info.get("job_layout"));
        assertEquals("", info.get("model"));
        // the status probe went out once per (blank) candidate language
        assertArrayEquals(new byte[]{0x10, 0x04, 0x02, 0x10, 0x04, 0x02}, printer.received());
    }

    @Test
    public void aJobCancelledWhileQueuedIsNeverSent() throws Exception {
        // The job is sealed while the device is idle, then a silent inspect occupies it, so run
        // can only queue the job.
        sealJob("job-cancel", bytes(300, 5));
        printer.setSilent(true);
        Answer inspecting = send("inspect", "profile", printer.profile());
        awaitReceived(3);
        assertOk(call("run", "id", "job-cancel"));
        // Cancelled while queued: once the inspect frees the device, the job must not start.
        assertOk(call("cancel", "id", "job-cancel"));
        assertOk(await(inspecting));
        // Gives the runtime time to pick up any queued work before the received bytes are checked.
        Thread.sleep(300);
        assertEquals("cancelled", awaitJobEnd("job-cancel").get("state"));
        // Only the inspect's two status probes arrived; none of the job's 300 bytes did.
        assertArrayEquals(new byte[]{0x10, 0x04, 0x02, 0x10, 0x04, 0x02}, printer.received());
    }

    @Test
    public void aScopeSwitchStopsTheWorkOfTheOldScope() throws Exception {
        sealJob("job-scope", bytes(300, 7));
        printer.setSilent(true);
        Answer inspecting = send("inspect", "profile", printer.profile());
        awaitReceived(3);
        assertOk(call("run", "id", "job-scope"));
        // The scope switch ends the old scope's work: the open inspect answers PRINT_SCOPE, and
        // the queued job is cancelled.
        assertOk(call("scope", "scope", "store-2"));
        assertEquals("PRINT_SCOPE", await(inspecting).code());
        // Switches back to the empty scope that send puts on every later call.
        assertOk(call("scope", "scope", ""));
        Thread.sleep(300);
        assertEquals("cancelled", awaitJobEnd("job-scope").get("state"));
        // only the inspect's status probes reached the printer, none of the job's bytes
        byte[] received = printer.received();
        // Every received byte must follow the probe pattern; any of the job's filler bytes would
        // break it.
        for (int i = 0; i < received.length; i++) {
            assertEquals(new byte[]{0x10, 0x04, 0x02}[i % 3], received[i]);
        }
    }

    @Test
    public void aJobThatWentOutIsNotRunAgain() throws Exception {
        sealJob("job-once", bytes(40, 9));
        assertOk(call("run", "id", "job-once"));
        awaitJobEnd("job-once");
        awaitReceived(40);
        // Cleared so that any resend would show up as new bytes.
        printer.clearReceived();
        // A job that already went out is no longer ready, so a second run is refused and writes
        // nothing.
        assertPrinterError("任务未就绪，不能打印", call("run", "id", "job-once"));
        Thread.sleep(300);
        assertEquals(0, printer.received().length);
    }

    private void awaitConnections(int count) throws InterruptedException {
        // A five-second cap; callers assert the count afterwards.
        long deadline = System.currentTimeMillis() + 5000;
        while (printer.connections() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    /**
     * Returns whatever has arrived once length is reached or 5 s pass; callers compare the whole
     * array, so a short result fails there.
     */
    private byte[] awaitReceived(int length) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (printer.received().length < length && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return printer.received();
    }
}
