/*
 * Drives the printer method channel through the engine as Dart would, then inspects the spool
 * directory on disk after each call. Each test resets the process-wide PrintSession, builds a
 * fresh activity, and uses the helpers to build job maps, send calls and wait for answers by
 * pumping the main looper. Files written by leaveJob before start stand for an earlier process, so
 * the start-up settling rules can be checked. Refusals are matched by their exact message, so a
 * change in wording breaks these tests.
 */
package app.printer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.normefen.normefen_app.MainActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Answer;
import host.Engine;

/** The printer channel's spool, config and intent jobs, called as Dart calls them, with no printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSpoolChannelTest {
    private static final String CHANNEL = "com.normefen.normefen_app/printer";
    /**
     * Sixty-four lowercase hex digits. begin refuses the same value in upper case.
     */
    private static final String FINGERPRINT = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    private MainActivity activity;
    private Engine engine;
    /**
     * One subdirectory per job id, holding job.json and page files named by page index, for
     * example job1/0.bin.
     */
    private File spool;

    @Before
    public void clearRuntime() {
        // The printer runtime is one per process; each test starts it on its own application.
        PrintSession.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        // Computed before start, so leaveJob can write into the spool ahead of the runtime.
        spool = new File(context.getNoBackupFilesDir(), "printer-spool");
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getEngine();
    }

    private Answer call(String method, Map<String, Object> arguments) throws InterruptedException {
        // callMethod answers asynchronously. await turns the pending answer into a finished one or
        // fails after 10 s.
        return await(engine.callMethod(CHANNEL, method, arguments));
    }

    private static Answer await(Answer answer) throws InterruptedException {
        // Idling runs the replies posted to the main thread, and the sleep lets the runtime worker
        // progress. The assertion below fails if 10000 ms pass without an answer.
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5L);
        }
        assertTrue("answered", answer.isDone());
        return answer;
    }

    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Keys and values alternate. An odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> job(String scope, String id, String receiptKey, int pages) {
        List<Object> pageList = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            // Each page map only sets copies to 1.
            pageList.add(args("copies", 1));
        }
        // The title is derived from the id, which getReadsTheJobBack checks. Every job uses the
        // same fingerprint, so only the id and receipt key tell jobs apart.
        return args("scope", scope, "id", id, "fingerprint", FINGERPRINT, "receipt_key", receiptKey,
                "title", "Receipt " + id, "kind", "receipt",
                "profile", args("language", "esc", "dots", 384, "dpi", 203), "pages", pageList);
    }

    private Answer begin(String scope, String id) throws InterruptedException {
        // One page, with receipt key "r-" plus the id: job1 gives r-job1, which the conflict test
        // repeats so that only the fingerprint differs.
        return call("begin", job(scope, id, "r-" + id, 1));
    }

    private Answer append(String scope, String id, int page, long offset, byte[] bytes) throws InterruptedException {
        // The offset must equal the bytes already in the page file, as the append tests show.
        return call("append", args("scope", scope, "id", id, "page", page, "offset", offset, "bytes", bytes));
    }

    private Answer withId(String method, String scope, String id) throws InterruptedException {
        return call(method, args("scope", scope, "id", id));
    }

    private JSONObject onDisk(String id) throws Exception {
        // Reads job.json straight from disk, bypassing the channel, so the assertions see what was
        // stored.
        return new JSONObject(new String(Files.readAllBytes(new File(spool, id + "/job.json").toPath()), StandardCharsets.UTF_8));
    }

    private static void assertRefused(String message, Answer answer) {
        // Both the error flag and the exact message must match.
        assertTrue(answer.isError());
        assertEquals(message, answer.message());
    }

    // ----- one test per job -----

    @Test
    public void beginWritesAPreparingJob() throws Exception {
        start();
        // Scope "" is used by every call here except the scope-switch test's second scope.
        Answer answer = begin("", "job1");
        assertTrue(answer.isSuccess());
        Map<?, ?> job = (Map<?, ?>) answer.value();
        assertEquals("preparing", job.get("state"));
        JSONObject stored = onDisk("job1");
        assertEquals("preparing", stored.getString("state"));
        JSONObject page = stored.getJSONArray("pages").getJSONObject(0);
        assertEquals("pending", page.getString("state"));
        // A new page starts pending with zero bytes.
        assertEquals(0, page.getInt("bytes"));
        assertTrue(stored.has("created"));
    }

    @Test
    public void appendWritesThePageFile() throws Exception {
        start();
        begin("", "job1");
        // The second append starts at offset 3, the length after the first, so 0.bin ends as 1, 2,
        // 3, 4.
        assertTrue(append("", "job1", 0, 0, new byte[]{1, 2, 3}).isSuccess());
        assertTrue(append("", "job1", 0, 3, new byte[]{4}).isSuccess());
        assertArrayEqualsBytes(new byte[]{1, 2, 3, 4}, Files.readAllBytes(new File(spool, "job1/0.bin").toPath()));
    }

    private static void assertArrayEqualsBytes(byte[] expected, byte[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    @Test
    public void sealQueuesTheJobWithLengthAndBlankHash() throws Exception {
        start();
        begin("", "job1");
        // Two bytes appended, so seal records a length of 2.
        append("", "job1", 0, 0, new byte[]{27, 64});
        assertTrue(withId("seal", "", "job1").isSuccess());
        JSONObject stored = onDisk("job1");
        // seal moves the job from preparing to queued.
        assertEquals("queued", stored.getString("state"));
        JSONObject page = stored.getJSONArray("pages").getJSONObject(0);
        assertEquals(2, page.getLong("length"));
        // DigestUtil formats through blanked format strings: the hash stays "".
        assertEquals("", page.getString("sha256"));
    }

    @Test
    public void getReadsTheJobBack() throws Exception {
        start();
        begin("", "job1");
        Answer answer = withId("get", "", "job1");
        // get returns the whole stored job, including the nested profile map.
        Map<?, ?> job = (Map<?, ?>) answer.value();
        assertEquals("job1", job.get("id"));
        assertEquals("Receipt job1", job.get("title"));
        assertEquals("esc", ((Map<?, ?>) job.get("profile")).get("language"));
    }

    @Test
    public void jobsListsTheScopesUnacknowledgedJobs() throws Exception {
        start();
        begin("", "job1");
        Answer answer = call("jobs", args("scope", ""));
        List<?> jobs = (List<?>) answer.value();
        assertEquals(1, jobs.size());
        Map<?, ?> listed = (Map<?, ?>) jobs.get(0);
        // The listing exposes only these five keys, not pages, fingerprint or profile.
        assertEquals(new java.util.HashSet<>(Arrays.asList("id", "title", "kind", "state", "reason")), listed.keySet());
        assertEquals("job1", listed.get("id"));
        assertEquals("preparing", listed.get("state"));
    }

    @Test
    public void cancelStopsAPreparingJob() throws Exception {
        start();
        begin("", "job1");
        // Cancel moves both the job and each of its pages to cancelled.
        assertTrue(withId("cancel", "", "job1").isSuccess());
        JSONObject stored = onDisk("job1");
        assertEquals("cancelled", stored.getString("state"));
        assertEquals("cancelled", stored.getJSONArray("pages").getJSONObject(0).getString("state"));
    }

    @Test
    public void ackJobMarksAFinishedJob() throws Exception {
        start();
        begin("", "job1");
        // ackJob is refused while the job is still preparing, and succeeds only after the cancel.
        assertRefused("任务仍在执行，请稍候", withId("ackJob", "", "job1"));
        withId("cancel", "", "job1");
        assertTrue(withId("ackJob", "", "job1").isSuccess());
        assertTrue(onDisk("job1").getBoolean("acknowledged"));
    }

    @Test
    public void runRefusesAJobThatIsNotQueued() throws Exception {
        start();
        begin("", "job1");
        // A preparing job cannot run and keeps its state after the refusal. An unknown id is an
        // error as well.
        assertRefused("任务未就绪，不能打印", withId("run", "", "job1"));
        assertTrue(withId("run", "", "nojob").isError());
        assertEquals("preparing", onDisk("job1").getString("state"));
    }

    @Test
    public void configRoundTrips() throws Exception {
        start();
        Answer empty = call("config", args("scope", ""));
        // A config never saved reads back as an empty map, not an error.
        assertEquals(Collections.emptyMap(), empty.value());
        Map<String, Object> config = args("default_printer", "tcp:127.0.0.1:9100");
        assertTrue(call("saveConfig", args("scope", "", "config", config)).isSuccess());
        // The saved map comes back equal, key for key.
        assertEquals(config, call("config", args("scope", "")).value());
        // The file is named after the scope's hash, whose format strings are blanked.
        assertTrue(new File(spool, "config-.json").exists());
    }

    @Test
    public void intentsRoundTrip() throws Exception {
        start();
        Map<String, Object> intent = args("id", "order7", "needs_member", true,
                "record", args("values", args("order.no", "7")));
        assertTrue(call("putIntent", args("scope", "", "intent", intent)).isSuccess());
        List<?> pending = (List<?>) call("intents", args("scope", "")).value();
        assertEquals(1, pending.size());
        assertEquals("order7", ((Map<?, ?>) pending.get(0)).get("id"));

        // enrichIntent returns the updated intent, with member_name stored in record.values under
        // order.member.
        Answer enriched = call("enrichIntent", args("scope", "", "id", "order7", "member_name", "Ann"));
        Map<?, ?> values = (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) enriched.value()).get("record")).get("values");
        assertEquals("Ann", values.get("order.member"));

        // An intent finishes only once its job has left "preparing".
        begin("", "order7");
        assertRefused("打印资源尚未就绪", withId("finishIntent", "", "order7"));
        append("", "order7", 0, 0, new byte[]{1});
        withId("seal", "", "order7");
        // After seal the job is queued, so finishIntent succeeds and the intent leaves the pending
        // list.
        assertTrue(withId("finishIntent", "", "order7").isSuccess());
        assertEquals(Collections.emptyList(), call("intents", args("scope", "")).value());
    }

    @Test
    public void discardIntentCancelsItsJob() throws Exception {
        start();
        // The intent holds only an id, and the job begun next shares it.
        call("putIntent", args("scope", "", "intent", args("id", "order8")));
        begin("", "order8");
        // Discarding the intent cancels the job with the same id, and a later finishIntent is
        // refused.
        assertTrue(withId("discardIntent", "", "order8").isSuccess());
        assertEquals("cancelled", onDisk("order8").getString("state"));
        assertRefused("自动打印已停止", withId("finishIntent", "", "order8"));
    }

    @Test
    public void settingsOpensTheAppDetails() throws Exception {
        start();
        assertTrue(call("settings", args("scope", "")).isSuccess());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // settings starts the system app-details screen for this very package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }

    @Test
    public void devicesListsTheScopesSavedProfiles() throws Exception {
        start();
        // The profile is saved inside the config's profiles list, and devices reads it back from
        // there.
        Map<String, Object> profile = args("transport", "tcp", "address", "127.0.0.1", "port", 9100, "name", "Counter");
        call("saveConfig", args("scope", "", "config", args("profiles", Collections.singletonList(profile))));
        List<?> devices = (List<?>) call("devices", args("scope", "")).value();
        assertEquals(1, devices.size());
        Map<?, ?> device = (Map<?, ?>) devices.get(0);
        assertEquals("Counter", device.get("name"));
        // A saved profile that was never connected is listed as disconnected.
        assertEquals("disconnected", device.get("state"));
    }

    @Test
    public void permissionsAreAskedOnceAndAnsweredByTheGrant() throws Exception {
        start();
        // Called without await: the answer stays pending until the permission result arrives.
        Answer answer = engine.callMethod(CHANNEL, "permissions", args("scope", ""));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both Bluetooth runtime permissions are asked for in one request.
        assertEquals(Arrays.asList("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"),
                Arrays.asList(request.requestedPermissions));
        // A second call while the request is open is refused, not queued.
        assertRefused("请先处理系统权限请求", call("permissions", args("scope", "")));
        // Two grant codes of 0 (PERMISSION_GRANTED) complete the first call with true.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals(Boolean.TRUE, await(answer).value());
    }

    @Test
    public void testRecoverIsRefusedOutsideAnE2ePackage() throws Exception {
        start();
        begin("", "job1");
        // testRecover is refused in this package, and the job's state is untouched.
        assertRefused("仅独立测试包可执行日志故障注入", call("testRecover", args("scope", "", "id", "job1", "phase", "sending")));
        assertEquals("preparing", onDisk("job1").getString("state"));
    }

    // ----- the store's rules -----

    @Test
    public void appendsMustFollowTheOffsetAndSizeLimits() throws Exception {
        start();
        begin("", "job1");
        append("", "job1", 0, 0, new byte[]{1, 2});
        // Offset 1 does not match the 2 bytes already stored.
        assertRefused("打印资源偏移不一致，请重新准备任务", append("", "job1", 0, 1, new byte[]{3}));
        // 131073 bytes, one past 128 KiB (131072), is refused as too large a chunk.
        assertRefused("数据块过大", append("", "job1", 0, 2, new byte[131073]));
        // Page index 1 does not exist in a one-page job.
        assertRefused("任务不允许追加资源", append("", "job1", 1, 0, new byte[]{1}));
        try (RandomAccessFile page = new RandomAccessFile(new File(spool, "job1/0.bin"), "rw")) {
            // The page file is grown to 16 MiB (16777216 bytes) directly, with no append.
            page.setLength(16777216L);
        }
        // Even one byte past 16 MiB is refused, and the file length stays 16777216.
        assertRefused("单张打印资源过大", append("", "job1", 0, 16777216L, new byte[]{1}));
        assertEquals(16777216L, new File(spool, "job1/0.bin").length());
    }

    @Test
    public void sealChecksThePagesAndTheWireFormat() throws Exception {
        start();
        // Five pages with no data: seal refuses the incomplete job.
        call("begin", job("", "job1", "", 5));
        assertRefused("打印资源不完整", withId("seal", "", "job1"));
        for (int i = 0; i < 4; i++) {
            try (RandomAccessFile page = new RandomAccessFile(new File(spool, "job1/" + i + ".bin"), "rw")) {
                // Four full pages make 4 x 16 MiB = 64 MiB. One more byte on page 4 pushes the job
                // past the 64 MB job limit.
                page.setLength(16777216L);
            }
        }
        append("", "job1", 4, 0, new byte[]{1});
        assertRefused("单个任务最多 64 MB，请分批打印", withId("seal", "", "job1"));
        withId("cancel", "", "job1");

        Map<String, Object> unsupported = job("", "job2", "", 1);
        // An unknown wire_format is accepted by begin and refused at seal.
        unsupported.put("wire_format", "esc_raster_v2");
        call("begin", unsupported);
        append("", "job2", 0, 0, new byte[]{1});
        assertRefused("打印数据版本不受支持", withId("seal", "", "job2"));
        withId("cancel", "", "job2");

        Map<String, Object> label = job("", "job3", "", 1);
        label.put("wire_format", "esc_raster_v1");
        // esc_raster_v1 with a tspl profile is refused at seal, and the job stays preparing.
        label.put("profile", args("language", "tspl", "dots", 384, "dpi", 203));
        call("begin", label);
        append("", "job3", 0, 0, new byte[]{1});
        assertRefused("小票栅格指令无效", withId("seal", "", "job3"));
        assertEquals("preparing", onDisk("job3").getString("state"));
    }

    @Test
    public void beginChecksPagesFingerprintAndIds() throws Exception {
        start();
        // Page counts of 0 and 501 both fall outside 1..500.
        assertRefused("页数需为 1～500", call("begin", job("", "job1", "", 0)));
        assertRefused("页数需为 1～500", call("begin", job("", "job1", "", 501)));
        Map<String, Object> upper = job("", "job1", "", 1);
        upper.put("fingerprint", FINGERPRINT.toUpperCase());
        assertRefused("任务摘要无效", call("begin", upper));
        // An id with a path part is refused, and nothing is created on disk.
        assertRefused("任务标识无效", call("begin", job("", "../job1", "", 1)));
        assertFalse(new File(spool, "job1").exists());
    }

    @Test
    public void unknownIdsAreRefused() throws Exception {
        start();
        assertTrue(withId("get", "", "nojob").isError());
        assertTrue(withId("seal", "", "nojob").isError());
        assertTrue(append("", "nojob", 0, 0, new byte[]{1}).isError());
        assertTrue(call("enrichIntent", args("scope", "", "id", "nojob", "member_name", "Ann")).isError());
        // An id containing a dot fails a require check, whose default Kotlin message is "Failed
        // requirement.".
        assertRefused("Failed requirement.", withId("finishIntent", "", "a.b"));
        // None of the unknown ids leaves a directory behind.
        assertFalse(new File(spool, "nojob").exists());
    }

    @Test
    public void anOpenJobBlocksASecondOneUntilItIsSettled() throws Exception {
        start();
        begin("", "job1");
        // While job1 is open, a job with a different id is refused.
        assertRefused("请先查看上一笔打印任务", begin("", "job2"));
        // The same id again is the same job, as long as its content matches.
        Map<String, Object> changed = job("", "job1", "r-job1", 1);
        changed.put("fingerprint", FINGERPRINT.replace('0', 'f'));
        assertRefused("同一任务标识对应了不同内容", call("begin", changed));
        withId("cancel", "", "job1");
        // Once job1 is cancelled, the next job may begin.
        assertTrue(begin("", "job2").isSuccess());
    }

    private void leaveJob(String id, String state, String pageState, long pageBytes, long updated) throws Exception {
        // Writes a job directory by hand, with job.json, one page and a one-byte 0.bin, as a
        // previous process would have left it.
        File dir = new File(spool, id);
        dir.mkdirs();
        JSONObject page = new JSONObject().put("state", pageState).put("bytes", pageBytes);
        JSONObject job = new JSONObject().put("id", id).put("scope", "").put("fingerprint", FINGERPRINT)
                .put("state", state).put("updated", updated).put("profile", new JSONObject().put("language", "esc"))
                .put("pages", new JSONArray().put(page));
        Files.write(new File(dir, "job.json").toPath(), job.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "0.bin").toPath(), new byte[]{1});
    }

    @Test
    public void jobsLeftByAnEarlierProcessAreSettledAtStart() throws Exception {
        long now = System.currentTimeMillis();
        leaveJob("queued1", "queued", "pending", 0, now);
        leaveJob("sending1", "sending", "sending", 10, now);
        leaveJob("confirmed1", "confirmed", "confirmed", 10, now);
        // 8 x 24 x 3600 x 1000 = 691200000 ms, eight days, past the 7-day limit.
        leaveJob("old1", "failed", "pending", 0, now - 8L * 24 * 3600 * 1000);
        start();
        // A queued job becomes failed at start and keeps queued in previous_state.
        assertEquals("failed", onDisk("queued1").getString("state"));
        assertEquals("queued", onDisk("queued1").getString("previous_state"));
        // A job caught sending becomes unknown, and so does its page.
        assertEquals("unknown", onDisk("sending1").getString("state"));
        assertEquals("unknown", onDisk("sending1").getJSONArray("pages").getJSONObject(0).getString("state"));
        // confirmed becomes success on both the job and its page.
        assertEquals("success", onDisk("confirmed1").getString("state"));
        assertEquals("success", onDisk("confirmed1").getJSONArray("pages").getJSONObject(0).getString("state"));
        // Page data of a job finished more than 7 days ago is removed; newer data stays.
        assertFalse(new File(spool, "old1/0.bin").exists());
        assertTrue(new File(spool, "old1/job.json").exists());
        assertTrue(new File(spool, "queued1/0.bin").exists());
        // A job that failed before any byte went out does not block a new one; one caught sending does.
        assertRefused("请先查看上一笔打印任务", begin("", "job2"));
        withId("ackJob", "", "sending1");
        // Acknowledging the unknown job clears the way for the new begin.
        assertTrue(begin("", "job2").isSuccess());
    }

    @Test
    public void jobsListsTheNewestTwenty() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 21; i++) {
            // Updated times from now-21 to now-1 make left20 the newest and left0 the oldest.
            leaveJob("left" + i, "queued", "pending", 0, now - 21 + i);
        }
        start();
        List<?> jobs = (List<?>) call("jobs", args("scope", "")).value();
        assertEquals(20, jobs.size());
        // Newest first, and left0, the 21st job, is cut off.
        assertEquals("left20", ((Map<?, ?>) jobs.get(0)).get("id"));
        assertEquals("left1", ((Map<?, ?>) jobs.get(19)).get("id"));
        // Queued jobs left from the earlier process are failed at start, as in the previous test.
        assertEquals("failed", ((Map<?, ?>) jobs.get(0)).get("state"));
    }

    @Test
    public void aScopeSwitchAnswersOldWorkWithPrintScopeAndCancelsItsJobs() throws Exception {
        start();
        begin("", "job1");
        PrintJobStore store = PrintSession.instance.jobStore();
        Answer late;
        // Holding the store's monitor stalls the runtime worker inside the get, so the scope
        // change lands while the old call is still in flight.
        synchronized (store) {
            // The read of the old scope waits for the store while the scope changes.
            late = engine.callMethod(CHANNEL, "get", args("scope", "", "id", "job1"));
            shadowOf(Looper.getMainLooper()).idle();
            // Waits until the worker thread is blocked on this monitor before switching scope.
            waitForBlockedWorker();
            assertTrue(call("scope", args("scope", "shop2", "foreground", true)).isSuccess());
        }
        // The stalled call answers with code PRINT_SCOPE instead of the job.
        assertEquals("PRINT_SCOPE", await(late).code());
        assertRefused("账号或门店已切换", withId("get", "", "job1"));
        long deadline = System.currentTimeMillis() + 10_000L;
        // The old scope's job is cancelled in the background, so the test polls the file for up to
        // 10 s.
        while (!"cancelled".equals(onDisk("job1").getString("state")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10L);
        }
        assertEquals("cancelled", onDisk("job1").getString("state"));
        // The new scope starts its own job; the old scope's job is no longer in the way.
        assertTrue(begin("shop2", "job2").isSuccess());
    }

    private static void waitForBlockedWorker() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (System.currentTimeMillis() < deadline) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // The worker is recognised only by its thread name and its BLOCKED state.
                if ("PrinterRuntime".equals(thread.getName()) && thread.getState() == Thread.State.BLOCKED) {
                    return;
                }
            }
            Thread.sleep(5L);
        }
        throw new AssertionError("the worker never reached the store");
    }
}
