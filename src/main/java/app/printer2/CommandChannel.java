/*
 * Coordinates all printer work for the process. Most entries take the caller's scope string, and
 * ensureScope rejects it once scope no longer matches. Device operations then claim the shared
 * busy flag and run on the daemon executor, while print jobs wait in queue until release can take
 * busy for one of them. Driver forwards each Channel call to the driver that configure last chose
 * from the brand-keyed drivers cache, and printJob walks a spooled job through PrintJobStore
 * states. Whoever takes busy has to clear it and call release, or no queued job ever starts.
 */
package app.printer2;

import android.content.Context;
import android.util.Log;

import com.normefen.normefen_app.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.camera.DispatchFunction;
import app.label.LabelBuilder;
import app.pipeline.ByteSink;
import app.render.LabelGenerator;

/**
 * The printer runtime, one per process (reached through {@link #Companion} or {@link #INSTANCE}).
 * It keeps the account/store scope the printer channel works in, the foreground flag, the busy
 * flag that lets one connect, inspect or print run at a time, the stop marks, the spool
 * ({@link PrintJobStore}), the calibration records, and the printer driver selected by the
 * profile's {@code brand}. Device work runs on {@link #executor}; queued print jobs run one after
 * the other, each as soon as busy is free.
 *
 * Several callers name the same member differently; the aliases hold the same object:
 * busy = sending = inspecting, cancelledIds = stoppedTasks = cancelledTokens, and printer =
 * connection = transport = parser (the selected driver). running and active are set together.
 */
public class CommandChannel {
    public static final TicketPrintFlow Companion = new TicketPrintFlow();
    public static final Instance INSTANCE = new Instance();

    /** Driver per brand tag, in the order of the capabilities list. */
    static final String GENERIC = "generic";

    public final Context context;
    public final ExecutorService executor;
    public final AtomicLong requestCounter = new AtomicLong();
    public final AtomicInteger generation = new AtomicInteger();
    /**
     * sending and inspecting name this same AtomicBoolean, so a compareAndSet through any of the
     * three blocks the other two. Tests, trial writes and the job queue all contend for it.
     */
    public final AtomicBoolean busy = new AtomicBoolean();
    public final AtomicBoolean sending = busy;
    public final AtomicBoolean inspecting = busy;
    /**
     * Volatile so an executor thread sees a scope switch made on another thread. printJob compares
     * it again before touching a job, so a job queued under an older scope is dropped.
     */
    public volatile String scope = "";
    public volatile String activeJobId;
    /**
     * One concurrent set under three names. It can gain ids from any thread while printJob checks
     * it, and printJob skips an id found here or in discardedIds.
     */
    public final Set<String> cancelledIds = ConcurrentHashMap.newKeySet();
    public final Set<String> stoppedTasks = cancelledIds;
    public final Set<String> cancelledTokens = cancelledIds;
    public final Set<String> discardedIds = ConcurrentHashMap.newKeySet();
    public volatile boolean foreground;
    public volatile boolean running;
    public volatile boolean active;
    /**
     * All four names point to the one Driver made in the constructor, so configure changes where
     * every one of them sends.
     */
    public final Driver printer;
    public final Driver connection;
    public final Driver transport;
    public final Driver parser;
    public final File calibrationDir;
    public volatile String lastModel = "";
    public volatile Map printerInfo;
    public boolean debug;

    final PrintJobStore store;
    /**
     * A plain HashMap, touched only inside the synchronized driverFor. A driver, once built for a
     * brand, stays cached and is reused by later configures.
     */
    final Map<String, Channel> drivers = new HashMap<>();
    /**
     * Holds printer keys from jobKeyOf: markFailed adds them and markOk removes them.
     * connectionState reports failed for a key found here while it is not connected.
     */
    final Set<String> failedKeys = ConcurrentHashMap.newKeySet();
    /**
     * Entries are {scope, id}. runJob appends and release polls from the head, so jobs start in
     * the order they were queued.
     */
    final ConcurrentLinkedQueue<String[]> queue = new ConcurrentLinkedQueue<>();

    public CommandChannel(Context context) {
        Context appContext = context.getApplicationContext();
        // Keeps the application context when there is one, so the long-lived channel holds no
        // Activity; otherwise it keeps the context it was given.
        this.context = appContext != null ? appContext : context;
        this.printer = new Driver();
        this.connection = printer;
        this.transport = printer;
        this.parser = printer;
        // A cached pool makes a new thread whenever all existing ones are busy; daemon threads do
        // not keep the process alive on their own.
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "PrinterRuntime");
            thread.setDaemon(true);
            return thread;
        });
        this.store = new PrintJobStore(this.context);
        // Placed under getNoBackupFilesDir, so the calibration files are left out of automatic
        // backup.
        this.calibrationDir = new File(this.context.getNoBackupFilesDir(), "printer-calibration");
    }

    /** The object-style access MainActivity uses. */
    public static final class Instance {
        public CommandChannel forContext(MainActivity activity) {
            return Companion.getInstance(activity);
        }
    }

    // ----- scope -----

    /** Throws when the channel has moved to another account or store since the caller's scope. */
    public void ensureScope(String callerScope) {
        // Objects.equals compares a null on either side without throwing; any difference aborts
        // the caller before it does work.
        if (!Objects.equals(scope, callerScope)) {
            throw new IllegalStateException("账号或门店已切换");
        }
    }

    public void ensureActive(String callerScope) {
        ensureScope(callerScope);
    }

    public void beginTask(String callerScope) {
        ensureScope(callerScope);
    }

    public void applyScope(String callerScope) {
        ensureScope(callerScope);
    }

    public void prepare(String callerScope) {
        ensureScope(callerScope);
    }

    /** The end of a connect or probe: it still has to be in the caller's scope. */
    public void close(String callerScope) {
        ensureScope(callerScope);
    }

    void setRunning(boolean value) {
        running = value;
        active = value;
    }

    // ----- spool and saved profiles -----

    public PrintJobStore jobStore() {
        return store;
    }

    public PrintJobStore store() {
        return store;
    }

    public ProfileStore profileStore() {
        return new ProfileStore(store);
    }

    /** The scope's saved printer profiles: its config document ({"profiles": [...]}). */
    public static final class ProfileStore {
        final PrintJobStore store;

        ProfileStore(PrintJobStore store) {
            this.store = store;
        }

        public JSONObject read(String scope) throws IOException, NoSuchAlgorithmException, JSONException {
            return store.readConfig(scope);
        }
    }

    // ----- driver selection and connection -----

    synchronized Channel driverFor(String brand) {
        Channel driver = drivers.get(brand);
        if (driver == null) {
            switch (brand) {
                case "gprinter":
                    driver = new SdkPrinterDriver(context);
                    break;
                case "hanyin":
                    driver = new PrinterSession(context);
                    break;
                case "xprinter":
                    driver = new PrinterDriverImpl(context);
                    break;
                case GENERIC:
                    driver = new GenericPrinter(context);
                    break;
                default:
                    throw new IllegalStateException("不支持的打印机品牌：" + brand);
            }
            drivers.put(brand, driver);
        }
        return driver;
    }

    /** Selects the driver for the profile's brand and connects it (a live link to the same printer is kept). */
    public void configure(JSONObject profile) {
        // A profile without a brand falls back to the generic driver.
        Channel next = driverFor(profile.optString("brand", GENERIC));
        Channel current = printer.current;
        // The old driver is closed only when the brand changes. For the same brand, the cached
        // driver stays as it is and simply receives the new profile.
        if (current != null && current != next) {
            current.close();
        }
        // current and profile are set before send, so calls routed through Driver during the
        // connect already reach the new driver.
        printer.current = next;
        printer.profile = profile;
        next.send(profile);
    }

    public void useProfile(JSONObject profile) {
        configure(profile);
    }

    public void probe(String callerScope, JSONObject profile) {
        ensureScope(callerScope);
        configure(profile);
    }

    public void prepare(String callerScope, JSONObject profile) {
        ensureScope(callerScope);
        configure(profile);
    }

    /** The printer's status text for the profile. */
    public String describe(JSONObject profile) {
        return printer.requestText(profile);
    }

    public void close(Channel channel) {
        if (channel != null) {
            channel.close();
        }
    }

    /** "connected" when the selected driver holds an open link to this profile's printer. */
    public String connectionState(JSONObject profile) {
        // For example, transport tcp, address Host and no port give the key tcp:host:9100.
        // "connected" also needs the selected profile's key to match and the driver to report
        // open; otherwise failedKeys decides between failed and disconnected.
        String key = jobKeyOf(profile);
        JSONObject current = printer.profile;
        if (current != null && printer.current != null && key.equals(jobKeyOf(current)) && printer.isOpen()) {
            return "connected";
        }
        return failedKeys.contains(key) ? "failed" : "disconnected";
    }

    /** The printer's key: transport:address(lower case):port (port only for tcp). */
    public static String jobKeyOf(JSONObject profile) {
        String transport = profile.optString("transport");
        // Only tcp carries a port, 9100 when none is given; every other transport uses 0, so for
        // them the port never tells two profiles apart.
        int port = "tcp".equals(transport) ? profile.optInt("port", 9100) : 0;
        return transport + ":" + profile.optString("address").toLowerCase(Locale.ROOT) + ":" + port;
    }

    public static String modelOf(JSONObject profile) {
        return jobKeyOf(profile);
    }

    public void markOk(String key) {
        // Both the given key and the selected profile's key are cleared, since the two can differ.
        failedKeys.remove(key);
        JSONObject current = printer.profile;
        if (current != null) {
            failedKeys.remove(jobKeyOf(current));
        }
    }

    public void markFailed(String key) {
        failedKeys.add(key);
    }

    // ----- device operations started from the channel -----

    void claim() {
        // Fails at once, instead of waiting, when anything already holds busy; this happens before
        // any task is submitted.
        if (!busy.compareAndSet(false, true)) {
            throw new IllegalStateException("发送期间不能查询或切换连接");
        }
    }

    /** Writes the hex command and collects the replies for waitMs (WriteReadTask). */
    public void testRaw(String callerScope, JSONObject profile, String hex, long waitMs, callbacks.ResultCallback callback) {
        ensureScope(callerScope);
        claim();
        // busy is still set when this returns. Until the task clears it, every other claim is
        // refused and every queued job is held back.
        executor.execute(new WriteReadTask(this, callerScope, profile, hex, waitMs, callback));
    }

    /** Connects and writes the bytes as they are; answers {action, bytes} or the error. */
    public void writeTrial(String callerScope, JSONObject profile, byte[] bytes, String action, HandlerCallback callback) {
        ensureScope(callerScope);
        claim();
        executor.execute(() -> {
            try {
                // Runs on the worker thread, so scope is checked again after the hand-off and the
                // profile's driver is connected here.
                prepare(callerScope, profile);
                connection.write(bytes);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("action", action);
                result.put("bytes", Integer.valueOf(bytes.length));
                callback.d(result, null);
            } catch (Exception e) {
                // Any failure drops the link, so the next attempt connects afresh.
                connection.close();
                String message = e.getMessage();
                callback.d(null, message == null ? "发送失败" : message);
            } finally {
                // busy is cleared before release; otherwise release's compareAndSet would fail and
                // a waiting job would stay queued.
                busy.set(false);
                release();
            }
        });
    }

    /** Paper gap calibration: PrintCommandTask in its calibration role. */
    public void testGapCalibration(String callerScope, JSONObject profile, String id, HandlerCallback callback) {
        ensureScope(callerScope);
        claim();
        // The final argument 1 puts PrintCommandTask in its calibration role; busy stays held
        // until that task clears it.
        executor.execute(new PrintCommandTask(this, callerScope, profile, id, callback, 1));
    }

    /** The printer's status text through the selected driver (a print submission's check). */
    public String submitJob(JSONObject payload) {
        return printer.requestText(payload);
    }

    /** Ends a print on the printer: batch responses off for the label language. */
    public void finishPrint(JSONObject options) {
        if ("tspl".equals(options.optString("language"))) {
            // Only the label language tspl gets this command; other languages end without extra
            // bytes.
            connection.write(ResponseParser.RESPONSE_OFF_COMMAND);
        }
    }

    public static void printLabel(Channel channel, LabelGenerator label, boolean single) {
        channel.write(label.body());
        channel.write(label.printCommand(1));
    }

    public static void logWriteTiming(boolean logTiming, boolean tracing, long timeoutMs, boolean verbose, int bytes, long beginNanos) {
        // Returns before reading the clock when all three flags are off.
        if (!logTiming && !tracing && !verbose) {
            return;
        }
        long elapsedMs = (System.nanoTime() - beginNanos) / 1_000_000L;
        // Example: a write begun 250 ms ago with timeoutMs 200 and logTiming set gives elapsedMs
        // 250, which exceeds 200, so the line is logged. verbose logs every write whatever its
        // timing.
        if (verbose || (logTiming && timeoutMs > 0 && elapsedMs > timeoutMs)) {
            Log.d("PrinterRuntime", "write bytes=" + bytes + " elapsed_ms=" + elapsedMs);
        }
    }

    // ----- print jobs -----

    /** Queues a sealed job of the scope for printing; it starts as soon as nothing else runs. */
    public void runJob(String callerScope, String id) {
        ensureScope(callerScope);
        JSONObject job = store.loadJobForScope(callerScope, id);
        // Only jobs in state queued are accepted; a job that printJob has already picked up has
        // moved on to connecting or later and is refused here.
        if (!"queued".equals(job.optString("state"))) {
            throw new IllegalStateException("任务未就绪，不能打印");
        }
        // Matches on the id at index 1, so queuing the same job twice keeps one entry; the scope
        // at index 0 is not compared.
        for (String[] queued : queue) {
            if (queued[1].equals(id)) {
                return;
            }
        }
        queue.add(new String[]{callerScope, id});
        release();
    }

    /** Starts the next queued job if busy is free. */
    public void release() {
        // busy is taken before polling. If another thread emptied the queue in between, busy is
        // given back and the loop checks again. At most one job is dispatched per call.
        while (!queue.isEmpty() && busy.compareAndSet(false, true)) {
            final String[] next = queue.poll();
            if (next == null) {
                busy.set(false);
                continue;
            }
            // busy stays held across this hand-off; printJob's finally clears it and calls release
            // for the next entry.
            executor.execute(() -> dispatchCommand(this, next[0], next[1]));
            return;
        }
    }

    public void scheduleNext() {
        release();
    }

    public void onSendFinished() {
        release();
    }

    /**
     * Prints one queued job while holding busy: connect, send every page (receipt raster through
     * TicketPrintFlow, label files through LabelPrintUtil, other pages as they are), then wait for
     * the printer's completion evidence. Nothing is ever resent: a failure before any byte went
     * out fails the job, a later one leaves it unknown.
     */
    public static void dispatchCommand(CommandChannel channel, String scope, String id) {
        channel.printJob(scope, id);
    }

    void printJob(String jobScope, String id) {
        // writeState.a marks that bytes may have reached the printer; raster pages set it before
        // sending, and it is also passed to each PrintDataWriter. The catch reads it to choose
        // unknown over failed, so a job is not marked failed once output may have begun.
        q9.k_2 writeState = new q9.k_2();
        try {
            // A job whose scope was switched away, or that was cancelled or discarded while
            // queued, is skipped quietly; finally still frees busy and starts the next one.
            if (!Objects.equals(scope, jobScope) || cancelledIds.contains(id) || discardedIds.contains(id)) {
                return;
            }
            JSONObject job = store.loadJobForScope(jobScope, id);
            // The stored state is checked again because it may have changed since runJob queued
            // the job.
            if (!"queued".equals(job.optString("state"))) {
                return;
            }
            // The job is marked active before connecting, so it counts as running during the
            // connect step too.
            activeJobId = id;
            setRunning(true);
            JSONObject profile = job.getJSONObject("profile");
            store.setJobState(jobScope, id, "connecting", "正在连接打印机", null, null);
            // Rechecks scope and connects the profile's driver. A failure here comes before
            // writeState is set, so the job ends failed.
            prepare(jobScope, profile);
            new PrintStepTask(this, jobScope, id, 2).a();
            store.setJobState(jobScope, id, "sending", "正在发送", null, null);
            JSONArray pages = job.getJSONArray("pages");
            // The raster wire format takes precedence: a raster job on a tspl profile still goes
            // through TicketPrintFlow.
            boolean raster = "esc_raster_v1".equals(job.optString("wire_format"));
            boolean label = "tspl".equals(profile.optString("language"));
            q9.m_2 byteCounter = new q9.m_2();
            q9.k_2 evidence = new q9.k_2();
            LinkedHashMap<Integer, Long> pageBytes = new LinkedHashMap<>();
            LinkedHashMap<Integer, Long> pageTimes = new LinkedHashMap<>();
            for (int index = 0; index < pages.length(); index++) {
                File file = store.pageFile(index, id);
                // A new writer per page carries the page index, so pageBytes records bytes page by
                // page while byteCounter keeps the job total.
                PrintDataWriter writer = new PrintDataWriter(this, jobScope, id, writeState, byteCounter, true, true, pageBytes, index, debug, false, 0L, debug);
                if (raster) {
                    int dots = profile.optInt("dots", 384);
                    // Dots per millimetre follow from dpi: 300 or above gives 12, and below that
                    // gives 8, so the default 203 maps to 8. The width defaults to 384 dots.
                    int dpmm = profile.optInt("dpi", 203) >= 300 ? 12 : 8;
                    writeState.a = true;
                    boolean answered = TicketPrintFlow.printFile(file, dots, dpmm, 512, 20L, new PrintStepTask(this, jobScope, id, 2), new ByteSink(1, printer, null), new DispatchFunction(byteCounter, 15), printer.openReader(), false);
                    // evidence only ever turns true: once any page's printFile returns true, later
                    // pages cannot clear it.
                    evidence.a = evidence.a || answered;
                } else if (label) {
                    // A copies value below 1, or a missing one, prints once.
                    LabelPrintUtil.printFile(file, Math.max(1, pages.getJSONObject(index).optInt("copies", 1)), 1024, new LabelBuilder(), writer);
                } else {
                    writeFile(file, writer);
                }
                // Records the time each page finished sending; PageCompletionListener receives
                // these times later.
                pageTimes.put(Integer.valueOf(index), Long.valueOf(System.currentTimeMillis()));
                // Reported after every page with its index and the running byte total, so the
                // stored progress grows page by page.
                store.setJobState(jobScope, id, "sent", "已发送至打印机", Integer.valueOf(index), Long.valueOf(byteCounter.a));
            }
            store.setJobState(jobScope, id, "monitoring", "等待打印机确认", null, null);
            // The last int argument is the last page index, max(0, n - 1): three pages give 2, and
            // zero pages give 0.
            new PrintRetryTask(false, this, jobScope, id, profile, evidence, false, true, null, false, pages, true, false, false, Math.max(0, pages.length() - 1), byteCounter).a();
            q9.m_2 finishedAt = new q9.m_2();
            // Taken after the monitoring step returns and used as the job's finish time for the
            // per-page checks below.
            finishedAt.a = System.currentTimeMillis();
            PageCompletionListener pageDone = new PageCompletionListener(this, jobScope, id, false, pageTimes, finishedAt, new LinkedHashSet<>());
            for (int index = 0; index < pages.length(); index++) {
                pageDone.f(Integer.valueOf(index));
            }
            store.setJobState(jobScope, id, "success", "打印完成", null, null);
        } catch (Exception e) {
            String message = e.getMessage();
            try {
                // A null message falls back to the default failure text. The state is unknown
                // rather than failed once writeState.a is set.
                store.setJobState(jobScope, id, writeState.a ? "unknown" : "failed", message == null ? "打印失败" : message, null, null);
            } catch (RuntimeException ignored) {
                // the job left the spool meanwhile
            }
        } finally {
            // Runs on every path, including the early returns above. The job stops being active
            // and busy is cleared; only then does release start the next queued job.
            activeJobId = null;
            setRunning(false);
            busy.set(false);
            release();
        }
    }

    /**
     * Streams the file in chunks of at most 1024 bytes, so a 2500-byte file goes out as 1024, 1024
     * and 452 bytes. The loop ends when read returns -1 at end of file.
     */
    static void writeFile(File file, PrintDataWriter writer) throws IOException {
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0) {
                // Each chunk gets its own array sized to the bytes read, so the next read into
                // buffer cannot change bytes the writer may still hold.
                byte[] chunk = new byte[read];
                System.arraycopy(buffer, 0, chunk, 0, read);
                writer.f(chunk);
            }
        }
    }

    /**
     * The selected printer driver as one object: every Channel call goes to the driver that the
     * last configure picked (none selected: not open, and calls fail with a message).
     */
    public static final class Driver implements Channel {
        volatile Channel current;
        volatile JSONObject profile;

        Channel selected() {
            // current is read once, so the null check and the call use the same driver even if
            // configure swaps it in the meantime.
            Channel driver = current;
            if (driver == null) {
                throw new IllegalStateException("打印机未连接");
            }
            return driver;
        }

        @Override
        public String requestText(JSONObject job) {
            return selected().requestText(job);
        }

        @Override
        public Map request(JSONObject job) {
            return selected().request(job);
        }

        public Map parse(JSONObject job) {
            return request(job);
        }

        @Override
        public void send(JSONObject job) {
            selected().send(job);
        }

        @Override
        public void write(byte[] bytes) {
            selected().write(bytes);
        }

        @Override
        public boolean isOpen() {
            // Unlike the other calls, this does not throw when no driver is selected; it just
            // reports not open.
            Channel driver = current;
            return driver != null && driver.isOpen();
        }

        public boolean isConnected() {
            return isOpen();
        }

        public boolean isReady() {
            return isOpen();
        }

        @Override
        public void close() {
            // Closing leaves current selected, so a later call goes to the same driver again; with
            // no driver selected this does nothing.
            Channel driver = current;
            if (driver != null) {
                driver.close();
            }
        }

        @Override
        public ChunkReader openReader() {
            return selected().openReader();
        }

        public ChunkReader reader() {
            return openReader();
        }
    }
}
