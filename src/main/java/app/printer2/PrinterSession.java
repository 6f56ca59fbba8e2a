/*
 * Drives one label printer over classic Bluetooth or TCP: it connects, reads identity and media
 * parameters, polls status, writes job bytes and releases links on a background thread. All
 * printer calls go through runWithTimeout, which bounds each step and turns failures into
 * IllegalStateException with a readable message. A generation counter, bumped on every close, lets
 * an in-flight connect detect that it was cancelled. Per-connection state such as cached identity
 * and the recent status timeout is cleared on close and connect, and unsupported query names are
 * remembered per lower-cased address across connections.
 */
package app.printer2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.TaskAdapter;
import async.TimeoutCancellation;
import builders.OrderedSet;
import builders.SetBacking;
import camera.session.Tracer;
import checks.Objects2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import collections.ListUtils;
import collections.MapBuilder;
import connectors.BluetoothParams;
import connectors.BluetoothTransport;
import connectors.TcpConnector;
import connectors.TcpParams;
import functions.SuspendBlock;
import log.Logger;
import ranges.IndexIterator;
import ranges.IndexRange;
import app.printer.PrinterInfoClient;
import app.printing.DispatchTask;
import runtime.RuntimeConfig;
import runtime.RuntimeHolder;
import printer.sdk.model.PrinterStatus;
import app.camera2.Utils;
import tasks.StatusQueryTask;
import tasks.TransportQueryTask;
import tasks.WriteTask;
import text.StringHelper;
import kotlin.text.StringsKt;
import tuples.Pair;
import util.ConnectParams;
import app.encoding.RangeMath;

import kotlin.ranges.RangesKt;

public final class PrinterSession implements PrinterDriver {
    /**
     * Current transport; null when disconnected. It is assigned before the connect task runs so a
     * close during connect can release it.
     */
    public volatile TimedTransport connection;
    /**
     * Pending background release of previousConnection; connect waits on it before opening a new
     * link.
     */
    public volatile Future releaseFuture;
    /**
     * System.nanoTime of the last close that dropped a live connection, used for the classic
     * Bluetooth reconnect delay.
     */
    public volatile long lastCloseNanos;
    public TimedTransport previousConnection;
    /**
     * Identity map (manufacturer, model, firmware) saved by inspect for the current connection;
     * cleared by close.
     */
    public volatile Object cachedStatus;
    /**
     * Set after a successful status query; a timeout is only reported as StatusTimeoutException
     * once this is true.
     */
    public volatile boolean queried;
    /**
     * Time of the last status timeout recorded during a completion poll, 0 when none; paired with
     * lastLanguage to skip waits during the following 10 seconds.
     */
    public volatile long lastTsplNanos;
    public final Context context;
    public final boolean isE2e;
    public final TimeoutRunner timeoutRunner;
    public final ExecutorService executor;
    /**
     * Incremented by every close; connect compares its captured value after connecting to detect a
     * close in between.
     */
    public final AtomicLong generation;
    public volatile String lastEndpoint;
    public volatile String lastLanguage;
    /**
     * Maps a lower-cased printer address to the set of query names that came back empty or
     * invalid, so later inspects can skip them.
     */
    public final ConcurrentHashMap unsupportedQueries;

    public PrinterSession(Context context) {
        this.context = context;
        String packageName = context.getPackageName();
        // Any package whose name ends in ".e2e" turns this flag on.
        this.isE2e = packageName.endsWith(".e2e");
        this.timeoutRunner = new TimeoutRunner();
        this.executor = Executors.newSingleThreadExecutor();
        this.generation = new AtomicLong();
        this.lastEndpoint = "";
        this.lastLanguage = "";
        this.unsupportedQueries = new ConcurrentHashMap<>();
        Context applicationContext = context.getApplicationContext().getApplicationContext();
        RuntimeConfig config = new RuntimeConfig(false, false, false);
        // Publishes the application context and a default RuntimeConfig through static fields of
        // RuntimeHolder, so they are shared by every instance and the last constructed session
        // wins.
        RuntimeHolder.context = applicationContext != null ? applicationContext.getApplicationContext() : null;
        RuntimeHolder.config = config;
    }

    public static Object runTask(PrinterSession session, String label, SuspendBlock block, int defaults) {
        // Every task gets a 10 second limit; when bit 2 of defaults is set (values 2 and 3 here)
        // the given label is replaced by a fixed one, so callers may pass null.
        return session.runWithTimeout(10L, (defaults & 2) != 0 ? "\u901a\u4fe1" : label, block);
    }

    @Override
    public final boolean isConnected() {
        TimedTransport current = connection;
        // Needs both a transport and a ready link; a transport that is still connecting or has
        // dropped counts as disconnected.
        return current != null && current.isReady();
    }

    @Override
    public final Map inspect(JSONObject request) {
        // Reads the field once so every query below uses the same transport even if connect or
        // close replaces the field meanwhile.
        TimedTransport timedTransport = connection;
        if (timedTransport != null) {
            PrinterInfoClient reader = new PrinterInfoClient(timedTransport);
            String lowerCase = request.optString("address").toLowerCase(Locale.ROOT);
            boolean forceInspect = request.optBoolean("force_inspect");
            // A forced inspect forgets which queries failed before for this address, so all are
            // tried again and new failures are recorded fresh.
            if (forceInspect) {
                unsupportedQueries.remove(lowerCase);
            }
            boolean hasSkipQueries = request.has("skip_queries");
            JSONArray skipArray = request.optJSONArray("skip_queries");
            // Copies skip_queries into a list, turning a missing array into no items and a missing
            // or null entry into an empty string.
            IndexRange indexRange = RangeMath.until(0, skipArray != null ? skipArray.length() : 0);
            ArrayList<String> requestedSkips = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexRange, 10));
            IndexIterator iterator = (IndexIterator) indexRange.iterator();
            while (iterator.hasMore) {
                int index = iterator.nextInt();
                String item = skipArray != null ? skipArray.optString(index) : null;
                if (item == null) {
                    item = "";
                }
                requestedSkips.add(item);
            }
            Set knownUnsupported = (Set) unsupportedQueries.get(lowerCase);
            Set skipped;
            // Queries are skipped only when the request has a skip_queries key and is not forced;
            // then the skip set is the known unsupported queries for the address plus each
            // non-empty requested name. Without the key nothing is skipped, even names remembered
            // as unsupported.
            if (!forceInspect && hasSkipQueries) {
                OrderedSet builder = new OrderedSet();
                skipped = builder;
                if (knownUnsupported != null) {
                    builder.addAll(knownUnsupported);
                }
                int size = requestedSkips.size();
                int position = 0;
                while (position < size) {
                    String item = requestedSkips.get(position);
                    position++;
                    if (item.length() > 0) {
                        builder.add(item);
                    }
                }
                SetBacking backing = builder.backing;
                backing.build();
                // An empty built set is replaced by the shared empty instance.
                if (backing.size <= 0) {
                    skipped = OrderedSet.EMPTY;
                }
            } else {
                skipped = SetsKt.emptySet();
            }
            boolean useCachedIdentity = request.optBoolean("cached_identity") && !forceInspect;
            // Gets or creates the unsupported set for this address; adds below go into the stored
            // set, so they persist across calls.
            Set unsupported = (Set) unsupportedQueries.computeIfAbsent(lowerCase,
                    new SetMapper(1, new ByteFormatter(0)));
            // Probe reads are capped at 700 ms, or 1500 ms for a forced inspect, with no floor;
            // the previous cap and floor are restored in the finally block.
            long probeTimeout = forceInspect ? 1500L : 700L;
            long savedCap = timedTransport.readTimeoutCap;
            long savedFloor = timedTransport.readTimeoutFloor;
            timedTransport.readTimeoutCap = probeTimeout;
            timedTransport.readTimeoutFloor = 0L;
            try {
                // Identity read earlier on this connection is reused instead of querying again.
                Object identity = cachedStatus;
                String manufacturer;
                // Each identity field is taken from cachedStatus when present, else from the
                // request's device_ fields when cached_identity is set and not forced, else
                // queried from the printer unless skipped.
                if (identity == null || (manufacturer = (String) ((Map) identity).get("manufacturer")) == null) {
                    if (useCachedIdentity) {
                        manufacturer = StringHelper.trim(request.optString("device_manufacturer")).toString();
                    } else if (Objects2.equal(request.optString("language"), "esc") && !skipped.contains("manufacturer")) {
                        String raw = (String) runTask(this, "\u8bfb\u53d6\u5382\u5546",
                                new TransportQueryTask(timedTransport, null, 3), 1);
                        // Drop control characters from the reply.
                        StringBuilder builder = new StringBuilder();
                        int length = raw.length();
                        for (int i = 0; i < length; i++) {
                            char ch = raw.charAt(i);
                            // Keeps characters with code 32 or higher except DEL (127), so control
                            // characters and line breaks in the reply are dropped.
                            if (Objects2.compare(ch, 32) >= 0 && ch != '\u007f') {
                                builder.append(ch);
                            }
                        }
                        // Limits the cleaned reply to 120 characters before trimming; an empty
                        // result marks the query unsupported for this address.
                        manufacturer = StringHelper.trim(StringHelper.take(120, builder.toString())).toString();
                        if (manufacturer.length() == 0) {
                            unsupported.add("manufacturer");
                        }
                    } else {
                        manufacturer = "";
                    }
                }
                String model;
                if (identity == null || (model = (String) ((Map) identity).get("model")) == null) {
                    if (useCachedIdentity) {
                        model = StringHelper.trim(request.optString("device_model")).toString();
                    } else if (!skipped.contains("model")) {
                        String raw = (String) runTask(this, "\u8bfb\u53d6\u578b\u53f7", new InfoQueryTask(reader, null, 1), 1);
                        StringBuilder builder = new StringBuilder();
                        int length = raw.length();
                        for (int i = 0; i < length; i++) {
                            char ch = raw.charAt(i);
                            if (Objects2.compare(ch, 32) >= 0 && ch != '\u007f') {
                                builder.append(ch);
                            }
                        }
                        // Same cleanup as the manufacturer reply but limited to 80 characters.
                        model = StringHelper.trim(StringHelper.take(80, builder.toString())).toString();
                        if (model.length() == 0) {
                            unsupported.add("model");
                        }
                    } else {
                        model = "";
                    }
                }
                Map parameters = new LinkedHashMap<>();
                // Width and paper are queried on every inspect unless skipped; cached identity
                // does not cover them.
                if (!skipped.contains("width")) {
                    Integer width = (Integer) runTask(this, "\u8bfb\u53d6\u70b9\u5bbd", new InfoQueryTask(reader, null, 3), 1);
                    if (width != null) {
                        int dots = width;
                        // Accepts 128 to 2400 dots inclusive; for example 576 is stored as
                        // printable_dots, while 64 or a null reply marks width unsupported.
                        if (128 <= dots && dots < 2401) {
                            parameters.put("printable_dots", width);
                        } else {
                            unsupported.add("width");
                        }
                    } else {
                        unsupported.add("width");
                    }
                }
                if (!skipped.contains("paper")) {
                    String paper = (String) runTask(this, "\u8bfb\u53d6\u7eb8\u5f20\u6a21\u5f0f",
                            new InfoQueryTask(reader, null, 2), 1);
                    // CONTINUOUS maps to continuous, LABEL to gap and any BLACK_MARK_ prefix to
                    // black; any other reply, null included, marks paper unsupported.
                    if (Objects2.equal(paper, "CONTINUOUS")) {
                        parameters.put("media", "continuous");
                    } else if (Objects2.equal(paper, "LABEL")) {
                        parameters.put("media", "gap");
                    } else if (StringsKt.startsWith(paper, "BLACK_MARK_", false)) {
                        parameters.put("media", "black");
                    } else {
                        unsupported.add("paper");
                    }
                }
                String firmware;
                if (identity == null || (firmware = (String) ((Map) identity).get("firmware")) == null) {
                    firmware = "";
                    if (!useCachedIdentity && !skipped.contains("version")) {
                        // Here the reply is trimmed first and then limited to 120 characters, with
                        // no control character filter.
                        firmware = StringHelper.take(120,
                                StringHelper.trim((String) runTask(this, "\u8bfb\u53d6\u56fa\u4ef6",
                                        new InfoQueryTask(reader, null, 0), 1)).toString());
                        if (firmware.length() == 0) {
                            unsupported.add("version");
                        }
                    }
                }
                // Firmware is reported in parameters only when non-empty, but is cached even when
                // empty.
                if (firmware.length() > 0) {
                    parameters.put("firmware", firmware);
                }
                // If the link was replaced or dropped during the queries the result is discarded
                // and an exception is thrown, so identity read from an old link is never cached.
                if (timedTransport != connection || !isConnected()) {
                    throw new IllegalStateException("\u6c49\u5370\u6253\u5370\u673a\u5df2\u65ad\u5f00");
                }
                // Caches the identity so later inspects on this connection skip the three identity
                // queries.
                cachedStatus = MapBuilder.of(new Pair("manufacturer", manufacturer), new Pair("model", model),
                        new Pair("firmware", firmware));
                // Language is always reported as unknown; unsupported_queries lists every name
                // recorded for this address, including ones from earlier calls.
                return MapBuilder.of(new Pair("model", model), new Pair("language", "unknown"),
                        new Pair("manufacturer", manufacturer), new Pair("parameters", parameters),
                        new Pair("job_layout", "hanyin_template_v1"),
                        new Pair("unsupported_queries", ListUtils.toList(unsupported)));
            } finally {
                timedTransport.readTimeoutCap = savedCap;
                timedTransport.readTimeoutFloor = savedFloor;
            }
        }
        Logger.log("\u6253\u5370\u673a\u5df2\u65ad\u5f00");
        return null;
    }

    @Override
    public final ChunkReader openJobWriter() {
        // Returns null after logging when disconnected; the reader is built over the current
        // transport without checking readiness.
        TimedTransport current = connection;
        if (current != null) {
            return new PrinterChannelReader(current, this, 1);
        }
        Logger.log("\u6253\u5370\u673a\u5df2\u65ad\u5f00");
        return null;
    }

    @Override
    public final synchronized void close() {
        // Bumping the generation first makes any connect still running fail its generation check.
        generation.incrementAndGet();
        TimedTransport current = connection;
        connection = null;
        lastEndpoint = "";
        cachedStatus = null;
        queried = false;
        lastLanguage = "";
        lastTsplNanos = 0L;
        // Only a live connection is moved to previousConnection and stamped, so a second close
        // leaves lastCloseNanos at the earlier drop.
        if (current != null) {
            previousConnection = current;
            lastCloseNanos = System.nanoTime();
        }
        TimedTransport previous = previousConnection;
        if (previous != null) {
            // On a close with no current connection, a release still in progress is left to finish
            // rather than queued again.
            if (current == null) {
                Future pending = releaseFuture;
                if (pending != null && !pending.isDone()) {
                    return;
                }
            }
            // Release runs on the single-thread executor, so releases run one at a time in
            // submission order.
            releaseFuture = executor.submit(new DispatchTask(5, this, previous));
        }
    }

    @Override
    public final String queryStatus(JSONObject request) {
        try {
            TimedTransport timedTransport = connection;
            if (timedTransport != null) {
                String language = request.getString("language");
                int probeTimeoutMs = request.optInt("probe_timeout_ms", 0);
                int statusTimeoutMs = request.optInt("status_timeout_ms", 0);
                boolean completionPoll = request.optBoolean("completion_poll", false);
                long probeTimeout;
                // A positive probe timeout is clamped to 500 to 4000 ms, for example 300 becomes
                // 500 and 9000 becomes 4000; zero or negative means no probe cap.
                if (probeTimeoutMs > 0) {
                    probeTimeout = RangesKt.coerceIn(probeTimeoutMs, 500L, 4000L);
                } else {
                    probeTimeout = 0L;
                }
                // The status timeout applies only without a probe timeout and is clamped to 2000
                // to 6000 ms; with probe_timeout_ms set it is ignored.
                long statusTimeout = probeTimeout == 0L && statusTimeoutMs > 0
                        ? RangesKt.coerceIn(statusTimeoutMs, 2000L, 6000L) : 0L;
                // A TSPL poll that timed out within the last 10 s skips the status wait.
                boolean recentTsplTimeout = Objects2.equal(language, "tspl") && completionPoll
                        && Objects2.equal(lastLanguage, "tspl") && lastTsplNanos > 0L
                        && System.nanoTime() - lastTsplNanos < 10000000000L;
                PrinterStatus status;
                try {
                    // After a recent timeout the read floor drops to 0, and the task is told via
                    // its first argument, so the poll does not wait again.
                    long floor = recentTsplTimeout ? 0L : statusTimeout;
                    long savedCap = timedTransport.readTimeoutCap;
                    long savedFloor = timedTransport.readTimeoutFloor;
                    timedTransport.readTimeoutCap = probeTimeout;
                    timedTransport.readTimeoutFloor = floor;
                    try {
                        status = (PrinterStatus) runTask(this, null,
                                new StatusQueryTask(recentTsplTimeout, timedTransport, language, null), 2);
                    } finally {
                        timedTransport.readTimeoutCap = savedCap;
                        timedTransport.readTimeoutFloor = savedFloor;
                    }
                } catch (Exception e) {
                    // A failure on a dropped or replaced link is reported as a disconnect,
                    // whatever the underlying cause.
                    if (!timedTransport.isReady() || connection != timedTransport) {
                        throw new IllegalStateException("\u6c49\u5370\u6253\u5370\u673a\u5df2\u65ad\u5f00", e);
                    }
                    // Walks the cause chain looking for a timeout: a TimeoutException, a
                    // TimeoutCancellation, or a message containing a fixed fragment or "timeout"
                    // in any case; a chain without one falls through to
                    // UnidentifiedStatusException.
                    if (completionPoll && queried) {
                        Throwable cause = e;
                        while (cause != null) {
                            String message = cause.getMessage();
                            boolean timedOut = cause instanceof TimeoutException || cause instanceof TimeoutCancellation
                                    || (message != null && (StringHelper.contains(message, "\u8d85\u65f6", false)
                                            || StringHelper.contains(message, "timeout", true)));
                            if (!timedOut) {
                                cause = cause.getCause();
                                continue;
                            }
                            // The timestamp is only refreshed when the language changed, none is
                            // set or 10 seconds have passed, so a run of timeouts keeps the first
                            // time and the skip window ends 10 seconds after it.
                            if (!Objects2.equal(lastLanguage, language) || lastTsplNanos == 0L
                                    || System.nanoTime() - lastTsplNanos >= 10000000000L) {
                                lastLanguage = language;
                                lastTsplNanos = System.nanoTime();
                            }
                            // The timeout state is recorded for any language, but only a later
                            // "tspl" completion poll uses it to skip the wait.
                            throw new StatusTimeoutException(e);
                        }
                    }
                    // Any other failure clears the timeout state, so the next poll waits normally.
                    lastLanguage = "";
                    lastTsplNanos = 0L;
                    throw new UnidentifiedStatusException(e);
                }
                lastLanguage = "";
                lastTsplNanos = 0L;
                queried = true;
                // Faults are checked in priority order and only the first match is logged; for
                // example offline with paper out logs only the offline message.
                if (!status.isOnline) {
                    Logger.log("\u6c49\u5370\u6253\u5370\u673a\u79bb\u7ebf");
                } else if (status.isPaperOut) {
                    Logger.log("\u6253\u5370\u673a\u7f3a\u7eb8");
                } else if (status.isCoverOpen) {
                    Logger.log("\u6253\u5370\u673a\u7eb8\u76d6\u672a\u5173\u95ed");
                } else if (status.isOverheating) {
                    Logger.log("\u6253\u5370\u673a\u8fc7\u70ed\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else if (status.isRibbonOut) {
                    Logger.log("\u6253\u5370\u673a\u7f3a\u5c11\u78b3\u5e26");
                } else if (status.isError || status.isCutterError || status.isVoltageError) {
                    Logger.log("\u6253\u5370\u673a\u8fd4\u56de\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u8bbe\u5907");
                } else {
                    // Only a status with no fault flags returns text, one value while printing and
                    // another when idle; faults and disconnects return null.
                    return status.isPrinting ? "\u6253\u5370\u4e2d" : "\u5c31\u7eea";
                }
            } else {
                Logger.log("\u6253\u5370\u673a\u5df2\u65ad\u5f00");
            }
            return null;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void connect(JSONObject request) {
        try {
            String transportName = request.getString("transport");
            String address = request.getString("address");
            // Builds the endpoint key as transport:address:port with port 9100 by default, for
            // example "tcp:<address>:9100".
            String endpoint = transportName + ":" + address + ":" + request.optInt("port", 9100);
            // Connecting again to the same endpoint while the link is ready does nothing.
            if (Objects2.equal(lastEndpoint, endpoint) && isConnected()) {
                return;
            }
            // Read before close, which clears connection; it decides whether the classic reconnect
            // delay applies.
            boolean wasConnected = connection != null;
            close();
            try {
                // Waits up to 5 seconds for the previous link's release; a timeout or a failed
                // release aborts the connect with an IllegalStateException.
                Future pending = releaseFuture;
                if (pending != null) {
                    pending.get(5L, TimeUnit.SECONDS);
                }
            } catch (TimeoutException e) {
                throw new IllegalStateException("\u65e7\u6c49\u5370\u8fde\u63a5\u4ecd\u5728\u91ca\u653e\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                        e);
            } catch (ExecutionException e) {
                throw new IllegalStateException("\u5173\u95ed\u65e7\u6c49\u5370\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                        e.getCause());
            }
            // Classic Bluetooth needs a short pause after the previous link was closed.
            if (wasConnected && Objects2.equal(request.getString("transport"), "classic") && lastCloseNanos > 0L) {
                // Sleeps for what remains of 800 ms since the drop; if the old link was dropped
                // 300 ms ago this sleeps 500 ms. Since close just stamped the time, a connect that
                // replaces a live link usually sleeps close to 800 ms.
                long remaining = 800L - (System.nanoTime() - lastCloseNanos) / 1000000L;
                if (remaining > 0L) {
                    Thread.sleep(remaining);
                }
            }
            // A connect task from an earlier attempt that is still running blocks this one; the
            // call logs and returns without connecting.
            TimeoutRunner runner = this.timeoutRunner;
            Future previousTask = runner.future;
            if (previousTask != null && !previousTask.isDone()) {
                Logger.log("\u4e0a\u6b21\u6c49\u5370\u8fde\u63a5\u6b63\u5728\u91ca\u653e\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            runner.future = null;
            // Captured after close, so only a close that happens during this connect changes the
            // generation.
            long connectGeneration = generation.get();
            String transportType = request.getString("transport");
            TimedTransport created;
            ConnectParams params;
            if (Objects2.equal(transportType, "classic")) {
                BluetoothManager manager = (BluetoothManager) context.getSystemService("bluetooth");
                BluetoothAdapter adapter = manager.getAdapter();
                // With Bluetooth off or missing the call logs and returns; the old connection has
                // already been closed.
                if (adapter == null || !adapter.isEnabled()) {
                    Logger.log("\u8bf7\u5148\u6253\u5f00\u84dd\u7259");
                    return;
                }
                // Discovery is cancelled before opening the classic socket.
                adapter.cancelDiscovery();
                BluetoothTransport bluetoothTransport = new BluetoothTransport();
                created = new TimedTransport(bluetoothTransport, new Tracer(this, 3));
                params = new BluetoothParams(request.getString("address"));
            } else {
                // Only "classic" and "tcp" are supported; any other transport logs and returns
                // without connecting.
                if (!Objects2.equal(transportType, "tcp")) {
                    Logger.log("\u6c49\u5370 Android SDK \u652f\u6301\u7ecf\u5178\u84dd\u7259\u548c\u5c40\u57df\u7f51\uff0c\u6b64\u8bbe\u5907\u7684 BLE \u8fde\u63a5\u5c1a\u4e0d\u652f\u6301");
                    return;
                }
                TcpConnector tcpConnector = new TcpConnector();
                created = new TimedTransport(tcpConnector, new Tracer(this, 3));
                params = new TcpParams(request.getString("address"), request.optInt("port", 9100));
            }
            // Published before connecting so close can take and release the transport even while
            // the connect task is running.
            connection = created;
            try {
                // The connect step has a 15 second limit, longer than the 10 seconds used for
                // other tasks.
                runWithTimeout(15L, "\u8fde\u63a5", new SessionConnectTask(created, params, connectGeneration, this, null));
                // A close during the connect bumped the generation, so the new link is treated as
                // cancelled even if it opened.
                if (connectGeneration != generation.get()) {
                    throw new IllegalStateException("\u8fde\u63a5\u5df2\u53d6\u6d88");
                }
                lastEndpoint = endpoint;
                queried = false;
                lastLanguage = "";
                lastTsplNanos = 0L;
            } catch (Exception e) {
                // Any failure, cancellation included, closes the half-open transport before the
                // exception propagates.
                close();
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Object runWithTimeout(long seconds, String label, SuspendBlock block) {
        try {
            // The limit is given in seconds and passed on in milliseconds, so 10 becomes 10,000.
            return timeoutRunner.runWithTimeout(seconds * 1000L, new TaskAdapter(this, 19), new TaskAdapter(block));
        } catch (TimeoutException e) {
            // A timeout message includes the caller's label, which is why runTask swaps in a fixed
            // label when none is given.
            String message = Utils.concat3("\u6c49\u5370", label,
                    "\u8d85\u65f6\uff0c\u4efb\u52a1\u4e0d\u4f1a\u81ea\u52a8\u91cd\u53d1");
            throw new IllegalStateException(message, e);
        } catch (Exception e) {
            Throwable cause = e.getCause();
            String message;
            // Prefers the cause's message, then the exception's own, then a fixed fallback, so the
            // thrown message is never null.
            if (cause == null || (message = cause.getMessage()) == null) {
                message = e.getMessage();
                if (message == null) {
                    message = "\u6c49\u5370\u901a\u4fe1\u5931\u8d25";
                }
            }
            throw new IllegalStateException(message, e);
        }
    }

    @Override
    public final void write(byte[] data) {
        TimedTransport current = connection;
        if (current != null) {
            if (current.isReady()) {
                // Writing clears the recent status timeout, so the next status poll waits
                // normally.
                lastLanguage = "";
                lastTsplNanos = 0L;
                // defaults 3 has bit 2 set, so the null label is replaced by the fixed one; write
                // failures propagate as IllegalStateException.
                runTask(this, null, new WriteTask(current, data, null), 3);
                return;
            }
            Logger.log("\u6253\u5370\u673a\u5df2\u65ad\u5f00");
            return;
        }
        Logger.log("\u6253\u5370\u673a\u5df2\u65ad\u5f00");
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates as is;
        // the declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
