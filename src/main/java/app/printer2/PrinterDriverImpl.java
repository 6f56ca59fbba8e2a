/*
 * Probes and drives a printer over classic Bluetooth or TCP. send opens a port keyed by transport,
 * address and port. write and the read helpers exchange bytes through a single-thread executor
 * with a time limit. request builds a map of detected language, identity, status and the queries
 * that went unanswered. A generation counter is bumped by every close; a connect that raced with a
 * close sees the change and gives up its port. Per-address sets of unanswered queries are kept in
 * unsupportedCache and reused by later requests.
 */
package app.printer2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import androidx.lifecycle.s_2;
import app.ble.WriteCharacteristicTask;
import app.camera.DispatchFunction;
import app.printing.ReadTask;
import runtime.ConnectionRuntime;
import settings.DefaultSettings;
import errors.ErrorLog;
import port.BasePort;
import port.BluetoothPort;
import port.EthernetPort;
import port.PortTask;
import log.Logger;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

public final class PrinterDriverImpl implements Channel {
    public final Context context;
    /**
     * Current port, or null when closed; it is replaced under the instance lock in send and close,
     * and read without the lock by the I/O paths.
     */
    public volatile BasePort channel;
    /**
     * A single thread, so timed tasks run one at a time in submit order, and a hung task holds up
     * the tasks queued after it.
     */
    public final ExecutorService readExecutor;
    /**
     * Runs PortTask closings off the caller's thread, one after another.
     */
    public final ExecutorService closeExecutor;
    /**
     * Guards the one-time ConnectionRuntime setup in send.
     */
    public boolean initialized;
    /**
     * Incremented by each close; send reads it before opening and checks it again after, so a
     * close during a connect invalidates that connect.
     */
    public final AtomicLong generation;
    /**
     * transport:address:port of the live connection, or empty after close; send returns early when
     * it matches and the port is still open.
     */
    public volatile String connectedKey;
    /**
     * Set by send from the transport: 16384 or 12288 for classic depending on language, zero for
     * other transports.
     */
    public volatile long transportParams;
    /**
     * 256 for classic Bluetooth, zero for other transports.
     */
    public volatile int transportFlags;
    /**
     * Once set, runWithTimeout refuses tasks, logging an error and returning null.
     */
    public volatile boolean timedOut;
    /**
     * Lower-cased address to the set of query names that got no answer; request reads and updates
     * it, and requestText consults it.
     */
    public final ConcurrentHashMap unsupportedCache;

    /**
     * Starts with no channel and an empty key, so isOpen is false and the first send connects.
     */
    public PrinterDriverImpl(Context context) {
        this.context = context;
        this.readExecutor = Executors.newSingleThreadExecutor();
        this.closeExecutor = Executors.newSingleThreadExecutor();
        this.generation = new AtomicLong();
        this.connectedKey = "";
        this.unsupportedCache = new ConcurrentHashMap();
    }

    @Override
    public boolean isOpen() {
        var port = this.channel;
        return port != null && port.isOpen();
    }

    @Override
    public ChunkReader openReader() {
        return new PrinterReader(this);
    }

    @Override
    public Map request(JSONObject params) {
        // A language found in this list returns at once with language unknown, without touching
        // the port.
        if (CollectionsKt.listOf(new String[]{"", ""}).contains(params.optString("language"))) {
             return d9.v_2.c(new c9.g_2("language", "unknown"), new c9.g_2("job_layout", "xprinter_template_v1"));
        }
        String addr = params.optString("address");
        // Addresses are lower-cased so cache keys match regardless of case; an empty address never
        // gets a cache entry.
        String addrKey = addr.toLowerCase(Locale.ROOT);
        boolean force = params.optBoolean("force_inspect");
        // force_inspect drops the stored set first, so parseSkipQueries receives null rather than
        // old failures.
        if (force && addrKey.length() > 0) {
            this.unsupportedCache.remove(addrKey);
        }
        List headers = PrinterHelper.headerNames;
        Set skipQueries = PrinterHelper.parseSkipQueries(params, force, (Set)this.unsupportedCache.get(addrKey));
        Set unsupportedPersist;
        if (addrKey.length() > 0) {
             ByteFormatter setFactory = new ByteFormatter(8);
             // computeIfAbsent stores the set in the shared cache, so additions and removals below
             // persist for later requests; without an address, a throwaway set is used.
             Object obj = this.unsupportedCache.computeIfAbsent(addrKey, new SetMapper(2, setFactory));
             unsupportedPersist = (Set)obj;
        } else {
             unsupportedPersist = new LinkedHashSet();
        }

        // A forced run starts from an empty set; otherwise every skipped query stays recorded as
        // unsupported.
        if (force) {
            unsupportedPersist.clear();
        } else {
            unsupportedPersist.addAll(skipQueries);
        }

        // Caller-supplied identity is used only when cached_identity is set and the run is not
        // forced.
        boolean canCache = !force && params.optBoolean("cached_identity");
        // Defaults to 650 ms and is clamped to 300..2000; text reads use at most 450 ms, e.g. 650
        // gives 450 and 300 gives 300.
        int probeTimeoutMs = RangesKt.coerceIn(params.optInt("probe_timeout_ms", 650), 300, 2000);
        int timeDenominator = Math.min(probeTimeoutMs, 450);
        unsupportedPersist.remove("");
        unsupportedPersist.remove("");

        String pdl = "unknown";
        String brand = "";
        String model = "";
        Integer status = null;
        Integer taiFullStatus = null;

        // PDL Scanning loop
        List suppLangs = CollectionsKt.listOf(new String[]{"", ""});
        // Candidate languages are tried in order, and the first whose status reply passes its
        // check is taken; if none pass, pdl stays unknown.
        Iterator langIterator = suppLangs.iterator();
        while(true) {
            if(!langIterator.hasNext()) {
                break;
            } else {
                String lang = (String)langIterator.next();
                int statRaw;
                try {
                    // An empty or mixed reply throws UnidentifiedStatusException and the next
                    // language is tried, while other failures from runWithTimeout are not caught
                    // here and end the request.
                    statRaw = this.readStatusByte(q9.h_2.a(lang, "") ? new byte[]{} : new byte[]{}, probeTimeoutMs);
                    boolean validEsc;
                    if (q9.h_2.a(lang, "")) {
                        validEsc = PrinterHelper.isValidStatus(statRaw);
                    } else {
                        List langHeaders = PrinterHelper.headerNames;
                        // The byte must lie in 0..255, have bit 0x40 clear and not have both 0x12
                        // bits set; e.g. 0x02 passes, while 0x12 and 0x16 fail.
                        validEsc = statRaw >= 0 && statRaw < 256 && (statRaw & 0x40) == 0 && (statRaw & 0x12) != 18;
                    }

                    if (!validEsc) {
                        continue;
                    }
                } catch (UnidentifiedStatusException e) {
                    continue;
                }

                // Only one of status and taiFullStatus is filled, and that choice selects the
                // status branch below.
                if (q9.h_2.a(lang, "")) {
                    status = statRaw;
                } else {
                    taiFullStatus = statRaw;
                }
                pdl = lang;
                break;
            }
        }

        // Retrieve Brand / Model Info if not cached
        if (canCache) {
             // The caller's manufacturer and model replace the device queries, saving two round
             // trips.
             String cM = params.optString("device_manufacturer");
             brand = w9.d_2.y(cM).toString();
             String cMod = params.optString("device_model");
             model = w9.d_2.y(cMod).toString();
        } else {
             if (q9.h_2.a(pdl, "")) {
                  boolean skipEM = skipQueries.contains("esc_maker");
                  boolean skipMD = skipQueries.contains("esc_model");
                  
                  // A query that is not skipped is marked unsupported when its reply is empty and
                  // is unmarked when it answers, so the cache follows the latest outcome.
                  if (!skipEM) {
                      String res1 = this.readText(new byte[]{}, 120, timeDenominator);
                      boolean failed1 = (res1.length() == 0);
                      brand = res1;
                      if (failed1) unsupportedPersist.add("esc_maker");
                      else unsupportedPersist.remove("esc_maker");
                  }
                  if (!skipMD) {
                      String res2 = this.readText(new byte[]{}, 80, timeDenominator);
                      boolean failed2 = (res2.length() == 0);
                      model = res2;
                      if (failed2) unsupportedPersist.add("esc_model");
                      else unsupportedPersist.remove("esc_model");
                  }
             } else if (q9.h_2.a(pdl, "") && !skipQueries.contains("")) {
                  byte[] ttyCode = "".getBytes(Charsets.UTF_8);
                  // The same empty-reply rule records or clears this query in the persisted set.
                  model = this.readText(ttyCode, 80, timeDenominator);
                  boolean failed3 = (model.length() == 0);
                  if (failed3) unsupportedPersist.add("");
                  else unsupportedPersist.remove("");
             }
        }

        // Final Status resolve
        Object status2;
        // A follow-up status read is tried; any Throwable from it leaves extraStatus null, and
        // tryPrint then gets only the first byte's information.
        if (q9.h_2.a(pdl, "") && taiFullStatus != null) {
             Object ftm2;
             try {
                  ftm2 = this.readStatusByte(new byte[]{}, probeTimeoutMs);
             } catch (Throwable e) {
                  ftm2 = new c9.h_2(e);
             }
             if (ftm2 instanceof c9.h_2) {
                  ftm2 = null;
             }
             Integer extraStatus = (Integer)ftm2;
             List statusHeaders = PrinterHelper.headerNames;
             status2 = PrinterHelper.tryPrint(taiFullStatus, extraStatus);
        } else if (q9.h_2.a(pdl, "") && status != null) {
             // resolveMode gets a SizeLimitedReader only when the query is not marked unsupported
             // and either identity was not cached or the paper is not continuous; otherwise it
             // gets null.
             boolean ext = !unsupportedPersist.contains("") && (!canCache || !PrinterHelper.isContinuousPaper(params));
             List modeHeaders = PrinterHelper.headerNames;
             status2 = PrinterHelper.resolveMode(status, params, ext ? new SizeLimitedReader(this, probeTimeoutMs) : null);
        } else {
             status2 = null;
        }

        // Payload Construction
        Map payload = d9.v_2.d(
            new c9.g_2("language", pdl),
            new c9.g_2("model", model),
            new c9.g_2("manufacturer", brand),
            new c9.g_2("job_layout", "xprinter_template_v1"),
            new c9.g_2("unsupported_queries", d9.k_2.F(unsupportedPersist))
        );
        // status is omitted when no branch produced one.
        if (status2 != null) {
             payload.put("status", status2);
        }
        // A parameters map with mode receipt or label is attached only when a language was
        // detected.
        if (!q9.h_2.a(pdl, "unknown")) {
             c9.g_2 languageEntry = new c9.g_2("language", pdl);
             String mode = q9.h_2.a(pdl, "") ? "receipt" : "label";
             payload.put("parameters", d9.v_2.c(languageEntry, new c9.g_2("mode", mode)));
        }

        String packageName = this.context.getPackageName();
        // Under the package-name check and probe_output_mode, sends a GETSETTING query for the
        // print mode and stores the text reply with a fixed 450 ms read.
        if (packageName.endsWith("") && params.optBoolean("probe_output_mode")) {
             byte[] tsplCmd = "OUT \"YDY_OUTPUT=\";GETSETTING$(\"CONFIG\",\"TSPL\",\"PRINT MODE\")\r\n".getBytes(Charsets.US_ASCII);
             payload.put("diagnostic_output_mode", this.readText(tsplCmd, 120, 450));
        }
        return payload;
    }

    @Override
    public void send(JSONObject params) {
        try {
            String protocol = params.getString("transport");
            String pdlCheck = params.optString("language", "");
            // Classic Bluetooth sets the flag 256 and a language-dependent value; any other
            // transport resets both to zero.
            if (q9.h_2.a(protocol, "classic")) {
               this.transportFlags = 256;
               this.transportParams = q9.h_2.a(pdlCheck, "") ? 16384L : 12288L;
            } else {
               this.transportFlags = 0;
               this.transportParams = 0L;
            }

            String addr = params.getString("address");
            // Connection key; with no port given it becomes e.g. tcp:<address>:9100, and a
            // matching key on an open port makes send a no-op.
            String port = protocol+":"+addr+":"+params.optInt("port", 9100);
            if (port.equals(this.connectedKey) && this.isOpen()) {
               return;
            }

            // Closing first bumps the generation, and targetGen is read afterward, so only a later
            // close invalidates this attempt.
            this.close();
            long targetGen = this.generation.get();
            // One-time setup installs the application context in ConnectionRuntime and creates a
            // cached thread pool if there is none.
            if (!this.initialized) {
               Context ctxRef = this.context.getApplicationContext();
               Context previousContext = ConnectionRuntime.context;
               ConnectionRuntime.context = ctxRef.getApplicationContext();
               if (ConnectionRuntime.executor == null) {
                  ConnectionRuntime.executor = Executors.newCachedThreadPool();
               }

               int defaults = DefaultSettings.value;

               this.initialized = true;
            }

            int hwId;
            if (q9.h_2.a(protocol, "classic")) {
               Object systemService = this.context.getSystemService("bluetooth");
               BluetoothAdapter adapter = ((BluetoothManager)systemService).getAdapter();
               // Without an enabled adapter, the call logs a message asking for Bluetooth to be
               // turned on and returns without throwing.
               if (adapter == null || !adapter.isEnabled()) {
                   Logger.error("请先打开蓝牙");
                   return;
               }
               // Discovery is cancelled before connecting because an ongoing scan slows Bluetooth
               // connections.
               adapter.cancelDiscovery();
               hwId = 2;
            } else {
               // Any transport other than classic or tcp is logged and ignored.
               if (!q9.h_2.a(protocol, "tcp")) {
                 Logger.error("芯烨 Android 支持经典蓝牙和局域网，请选择对应连接方式");
                 return;
               }
               hwId = 3;
            }

            // Without a runtime context, nothing is opened and the error is reported.
            if (ConnectionRuntime.context != null) {
                BasePort open;
                if (hwId != 2) {
                   if (hwId != 3) {
                      s_2.q("deviceType err!!");
                      return;
                   }

                   // A TCP port starts with a fresh socket and cleared heartbeat state.
                   EthernetPort tcpPort = new EthernetPort();
                   tcpPort.socket = new Socket();
                   tcpPort.heartbeatTimer = null;
                   tcpPort.readBuffer = null;
                   tcpPort.missedHeartbeats = 0;
                   open = tcpPort;
                } else {
                   open = new BluetoothPort();
                }

                synchronized (this) {
                    // If a close ran since targetGen was read, the new port goes to the close
                    // executor and the connect aborts, so the port is never published.
                    if (targetGen != this.generation.get()) {
                       this.closeExecutor.execute(new PortTask(this, open, 3));
                       throw new IllegalStateException("");
                    }

                    this.channel = open;
                }

                try {
                   ConnectTask pinger = new ConnectTask(protocol, addr, params, open, targetGen, this);
                   // The connect runs on the read executor with a 15 second limit.
                   this.runWithTimeout(15L, pinger);
                   synchronized (this) {
                      // The key is recorded only if no close or newer connect replaced this port
                      // in the meantime.
                      if (targetGen != this.generation.get() || open != this.channel) {
                          throw new IllegalStateException("");
                      }
                      this.connectedKey = port;
                   }
                } catch (Exception e) {
                    // On failure, the port is closed only if it is still current, leaving any
                    // newer connection alone; the exception is rethrown.
                    this.closeIfCurrent(targetGen, open);
                    throw e;
                }
                return;
            }
            ErrorLog.report("Please call init method first168");
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public synchronized void close() {
        // Bumping the generation first makes an in-flight send see a mismatch; the old port itself
        // is closed asynchronously.
        this.generation.incrementAndGet();
        var p = this.channel;
        this.channel = null;
        this.connectedKey = "";
        if (p != null) {
            this.closeExecutor.execute(new PortTask(this, p, 2));
        }
    }

    @Override
    public void write(byte[] data) {
        // Throws NullPointerException for null data before any port work.
        data.getClass();
        BasePort port = this.channel;
        if (port != null) {
                // Without a channel, the write only logs that the printer is disconnected and does
                // not throw.
                this.runWithTimeout(10L, new WriteCharacteristicTask(port, this, data, 2));
                return;
        }
        Logger.error("打印机已断开");
    }

    public String readText(byte[] params, int len, int timeout) {
        // Pending input is drained so the reply read next belongs to this command; drain failures
        // are ignored.
        try {
             BasePort drainPort = this.channel;
             if (drainPort != null) {
                  drainPort.drainInput();
             }
        } catch (Throwable t) {
            // Pre-drain failure suppress
        }
        this.write(params);

        BasePort port = this.channel;
        if (port != null) {
            byte[] rawData = (byte[])this.runWithTimeout(10L, new ReadTask(timeout, 1, port, this)); // runs with ReadTask
            Byte first = d9.i_2.m(rawData);
            Iterable iter = 
               (first != null && first.byteValue() == 0x5F)
               ? d9.i_2.j(rawData)
               : d9.i_2.v(rawData);

            // Bytes are kept up to the first zero byte, so a NUL-terminated reply ends there.
            ArrayList strict = new ArrayList();
            Iterator e = iter.iterator();
            while(e.hasNext()) {
                 Object el = e.next();
                 byte bt = ((Number)el).byteValue();
                 if ((bt) == 0) break;
                 strict.add(el);
            }

            String str1 = new String(d9.k_2.D(strict), Charsets.UTF_8);
            StringBuilder b1 = new StringBuilder();
            int length = str1.length();
            // Characters below 32 and DEL are dropped after UTF-8 decoding; e.g. bytes A, 0x0A, B
            // yield AB.
            for (int index = 0; index < length; ++index) {
                 char c = str1.charAt(index);
                 if ((q9.h_2.b(c, 32) >= 0) && (c != 0x7F)) {
                       b1.append(c);
                 }
            }
            
            return w9.d_2.y(w9.d_2.x(len, b1.toString())).toString();
        }
        // With no channel, null is returned after logging.
        Logger.error("打印机已断开");
        return null;
    }

    @Override
    public String requestText(JSONObject params) {
        try {
            params.getClass();
            String lang = params.getString("language");
            
            if (q9.h_2.a(lang, "")) {
                 int b1 = this.readStatusByte(new byte[]{}, 1200);
                 int b2 = this.readStatusByte(new byte[]{}, 1200);
                 // Both status bytes need both 0x12 bits set or the reply is not recognized; e.g.
                 // 0x12 passes and 0x02 throws.
                 boolean fullCheck = (b1 & 0x12) != 18 || (b2 & 0x12) != 18;
                 if (fullCheck) {
                      throw new UnidentifiedStatusException(null);
                 }
                 // Error bits are 0x64 in the first byte or 0x60 in the second; e.g. b1 0x16 has
                 // 0x04 set and returns null, while 0x12 and 0x12 return the literal.
                 boolean err = ((b1 & 0x64) != 0 || (b2 & 0x60) != 0);
                 if (!err) {
                      return "";
                 }
                 Logger.error("芯烨打印机缺纸、开盖或发生错误");
                 return null;
            }
            if (!q9.h_2.a(lang, "")) {
                 throw new UnidentifiedStatusException(null);
            }

            boolean src = PrinterHelper.isContinuousPaper(params);
            int status = this.readStatusByte(new byte[]{}, 1200);
            
            String addr = params.optString("address");
            String addrKey = addr.toLowerCase(Locale.ROOT);
            
            DispatchFunction fnc = null;
            // An extra lookup is passed only for continuous paper with status bit 0x02 set, when
            // the query is not cached as unsupported for this address.
            if (src && ((status & 0x02) != 0)) {
                 Set cached = (Set)this.unsupportedCache.get(addrKey);
                 boolean notSkipped = (cached == null || !cached.contains(""));
                 if (notSkipped) {
                      fnc = new DispatchFunction(this, 17);
                 }
            }
            return PrinterHelper.resolveText(status, src, fnc);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the reply byte when every byte of the reply is the same, else throws
    public final int readStatusByte(byte[] command, int timeout) {
        try {
             BasePort drainPort = this.channel;
             if (drainPort != null) {
                  drainPort.drainInput();
             }
        } catch (Throwable t) {}

        this.write(command);

        BasePort port = this.channel;
        if (port != null) {
             byte[] reply = (byte[])this.runWithTimeout(10L, new ReadTask(timeout, 1, port, this));

             mismatch: {
                  // Empty and mixed replies both throw; e.g. {0x12,0x12} gives 18 and {0x12,0x13}
                  // throws.
                  if (reply.length != 0) {
                       for (byte value : reply) {
                            if (value != reply[0]) {
                               break mismatch;
                            }
                       }
                       // Masking with 255 gives 0..255 instead of a signed byte.
                       return reply[0] & 255;
                  }
             }

             throw new UnidentifiedStatusException(null);
        } else {
             // With no channel, 0 is returned after logging.
             Logger.error("打印机已断开");
             return 0;
        }
    }

    public Object runWithTimeout(long seconds, p9.a_2 taskObj) {
         if (this.timedOut) {
              Logger.error("芯烨通信尚未退出，请重新打开应用后再连接");
              return null;
         } else {
              var f = this.readExecutor.submit(new CallableTask(taskObj, 1));
              try {
                   return f.get(seconds, TimeUnit.SECONDS);
              } catch (TimeoutException timeEx) {
                   // A timeout marks the driver and closes the port; the future is not cancelled
                   // and the task is not resent.
                   this.timedOut = true;
                   this.close();
                   throw new IllegalStateException("芯烨通信超时，任务不会自动重发", timeEx);
              } catch (Exception runEx) {
                   // Other failures are rewrapped with the cause's message, falling back to the
                   // wrapper's message and then to an empty one.
                   var e2 = runEx.getCause();
                   String m = null;
                   if (e2 != null) m = e2.getMessage();
                   if (m == null) m = runEx.getMessage();
                   if (m == null) m = "";
                   throw new IllegalStateException(m, runEx);
              }
         }
    }

    /**
     * Lets a failed connect close its port only if no close or reconnect has happened since.
     */
    public synchronized void closeIfCurrent(long gen, BasePort port) {
         if (gen == this.generation.get() && port == this.channel) {
              this.close();
         }
    }

    /**
     * The unchecked cast to T lets any Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
