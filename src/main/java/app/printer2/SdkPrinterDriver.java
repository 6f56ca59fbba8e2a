/*
 * Drives a printer over classic Bluetooth or TCP. send opens a connection keyed by transport,
 * address and port, or reuses the live one with the same key. sendCommand and readStatus exchange
 * short command and reply pairs, write pushes job bytes through one writer thread, and openReader
 * hands out a reader for incoming chunks. request probes which printer language answers and asks
 * for model and manufacturer, and requestText maps status bits to a result or a reported refusal.
 * connection and connectionKey describe the open link, pendingTarget and pendingConnection a
 * running attempt, and close resets all four.
 */
package app.printer2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.camera.SessionStarter;

import config.PortConfig;

import errors.ErrorLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import org.json.JSONObject;

import portconfig.BluetoothPortConfig;
import portconfig.TcpPortConfig;

import app.printing.DispatchTask;

import app.transport.DataPacket;
import app.transport.PrinterConnection;
import app.transport.Transport;
import app.transport.WriteThread;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;

public final class SdkPrinterDriver implements Channel {
    public final Context context;
    /**
     * Holds "transport:address:port" for the open connection, or stays empty when there is none.
     * send compares it to decide whether to reuse the connection.
     */
    public String connectionKey;
    public final ExecutorService writer;
    public volatile PrinterConnection connection;
    /**
     * Only write sets this, when a timed-out task is still running. Nothing in this class resets
     * it, and while it is set send refuses to connect.
     */
    public volatile boolean broken;
    public volatile PortConfig pendingTarget;
    /**
     * Holds the future for a connection attempt in progress. send blocks on it, and close fails it
     * so that the waiting send wakes early.
     */
    public volatile CompletableFuture pendingConnection;

    public SdkPrinterDriver(Context context) {
        this.context = context;
        this.connectionKey = "";
        this.writer = Executors.newSingleThreadExecutor();
        // Adds a SourceHolder wrapping this driver to the static observer list that every
        // PrinterConnection shares.
        PrinterConnection.observers.add(new SourceHolder(this));
    }

    // Keeps the bytes up to the first NUL and drops control characters.
    public static String decodeText(int limit, boolean skipMarker, byte[] reply) throws IOException {
        Iterable bytes;
        if (!skipMarker || d9.i_2.m(reply) == null || d9.i_2.m(reply).byteValue() != 95) {
            bytes = d9.i_2.v(reply);
        } else {
            bytes = d9.i_2.j(reply);
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = bytes.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Number) next).byteValue() == 0) {
                break;
            }
            arrayList.add(next);
        }
        // Invalid UTF-8 sequences become U+FFFD, which is above 0x20 and so survives the filter
        // below.
        String str = new String(d9.k_2.D(arrayList), Charsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        int length = str.length();
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str.charAt(i2);
            // Keeps chars from 0x20 up except DEL. For example, the text "AB\tC\r" becomes "ABC"
            // because the tab and carriage return are dropped.
            if (Intrinsics.compare(charAt, 0x20) >= 0 && charAt != '\u007f') {
                stringBuilder.append(charAt);
            }
        }
        return w9.d_2.y(w9.d_2.x(limit, stringBuilder.toString())).toString();
    }

    @Override
    public final boolean isOpen() {
        PrinterConnection printerConnection = this.connection;
        return printerConnection != null && printerConnection.isConnected();
    }

    @Override
    public final Map request(JSONObject options) {

        String language;
        String requested = options.optString("language", "");
        Iterator candidates = d9.k_2.F(d9.k_2.I(CollectionsKt.listOf(new String[]{requested, "", ""}))).iterator();
        while (true) {
            if (candidates.hasNext()) {
                String candidate = (String) candidates.next();
                // Only candidates in this fixed list are probed; any other candidate is skipped
                // without touching the printer.
                if (CollectionsKt.listOf(new String[]{"", ""}).contains(candidate)) {
                    try {
                        // send reuses a live link with the same key. If an earlier probe failed
                        // and closed the link, the next candidate reconnects here.
                        send(options);
                        int status = readStatus(Intrinsics.areEqual(candidate, "") ? new byte[]{} : new byte[]{});
                        // The 0x12 bits decide whether the reply fits the candidate: depending on
                        // the candidate, a status that has both bits, or one that lacks them,
                        // rejects it. For example, 0x16 & 0x12 is 18, while 0x14 & 0x12 is 0x10.
                        if (Intrinsics.areEqual(candidate, "") && (status & 0x12) != 18
                                || Intrinsics.areEqual(candidate, "") && (status & 0x12) == 18) {
                            continue;
                        }
                        language = candidate;
                    } catch (UnidentifiedStatusException ignore) {
                        // A reply that is not one repeated byte just skips this candidate. Any
                        // other failure also closes the link before the next try.
                        continue;
                    } catch (Exception e) {
                        close();
                        continue;
                    }
                    break;
                } else {
                    continue;
                }
            } else {
                // Reached when every candidate was skipped or rejected, and also when there were
                // no candidates at all.
                language = "unknown";
                break;
            }
        }
        String manufacturer;
        String model = "";
        if (language.equals("")) {
            try {
                // The manufacturer query runs only for one language. A failed or timed-out query
                // leaves the manufacturer empty.
                manufacturer = decodeText(0x78, true, sendCommand(new byte[]{}));
            } catch (Exception e) {
                manufacturer = "";
            }
        } else {
            manufacturer = "";
        }
        if (!language.equals("unknown")) {
            try {
                // Reconnects in case a probe or the manufacturer query closed the link. A failure
                // anywhere in this block leaves model empty.
                send(options);
                byte[] command;
                if (language.equals("")) {
                    command = new byte[]{};
                } else {
                    command = "".getBytes(Charsets.US_ASCII);
                }
                byte[] reply = sendCommand(command);
                model = decodeText(80, language.equals(""), reply);
            } catch (Exception ignore) {
            }
        }

        Pair[] pairArr = new Pair[5];
        pairArr[0] = new Pair("language", language);
        pairArr[1] = new Pair("model", model);
        pairArr[2] = new Pair("manufacturer", manufacturer);
        pairArr[3] = new Pair("job_layout", "gprinter_template_v1");
        Map map;
        // parameters stays empty when no language was found. Otherwise it repeats the language and
        // takes the receipt or label mode from it.
        if (!language.equals("unknown")) {
            Pair[] pairArr2 = new Pair[2];
            pairArr2[0] = new Pair("language", language);
            pairArr2[1] = new Pair("mode", language.equals("") ? "receipt" : "label");
            map = d9.v_2.c(pairArr2);
        } else {
            map = MapsKt.emptyMap();
        }
        pairArr[4] = new Pair("parameters", map);
        return d9.v_2.c(pairArr);
    }

    @Override
    public final ChunkReader openReader() {
        PrinterConnection printerConnection = this.connection;
        if (printerConnection == null) {
            Logger.report("打印机已断开");
            return null;
        }
        // Capacity 64 bounds how many unread chunks can wait. The SessionStarter listener and the
        // returned reader share this queue and the cancel flag.
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue(64);
        AtomicBoolean cancelled = new AtomicBoolean(false);
        // Overwrites any listener set by an earlier openReader call on this connection.
        printerConnection.listener = new SessionStarter(printerConnection, linkedBlockingQueue, cancelled);
        return new PrinterReplyChannel(printerConnection, this, cancelled, linkedBlockingQueue);
    }

    @Override
    public final void close() {
        CompletableFuture completableFuture = this.pendingConnection;
        if (completableFuture != null) {
            // Failing the pending future wakes a send blocked in get right away, instead of after
            // its 15 second wait.
            completableFuture.completeExceptionally(new IllegalStateException(""));
        }
        this.pendingConnection = null;
        this.pendingTarget = null;
        PrinterConnection conn = connection;
        // The field is cleared before disconnecting, so readers and callers that compare against
        // connection already see it gone. Errors from disconnect are ignored.
        connection = null;
        connectionKey = "";
        if (conn != null) {
            try {
                conn.disconnect();
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public final String requestText(JSONObject options) {
        try {
            // One language reads two status bytes. Both must have both 0x12 bits set before any
            // fault bit counts; otherwise the status is treated as unidentified.
            if (Intrinsics.areEqual(options.getString("language"), "")) {
                int status = readStatus(new byte[]{});
                int extended = readStatus(new byte[]{});
                if ((status & 0x12) != 18 || (extended & 0x12) != 18) {
                    throw new UnidentifiedStatusException(null);
                }
                // The checks run in order and the first set bit decides. For example, status 0x32
                // passes the 0x12 test (0x32 & 0x12 = 0x12) and then returns null at the 0x20
                // test.
                if ((status & 0x20) != 0 || (extended & 0x60) != 0) {
                    Logger.report("");
                    return null;
                }
                if ((status & 4) != 0) {
                    Logger.report("");
                    return null;
                }
                if ((status & 0x40) != 0) {
                    Logger.report("");
                    return null;
                }
            } else {
                int status = readStatus(new byte[]{});
                if ((status & 4) != 0) {
                    Logger.report("");
                    return null;
                }
                if ((status & 1) != 0) {
                    Logger.report("");
                    return null;
                }
                // 0xda covers bits 0x80, 0x40, 0x10, 0x08 and 0x02. For example, status 0x12 gives
                // 0x12 & 0xda = 0x12, so it ends here with null.
                if ((status & 0xda) != 0) {
                    Logger.report("");
                    return null;
                }
                if ((status & 0x20) != 0) {
                    return "";
                }
            }
            return "";
        } catch (Throwable error) {
            // Checked exceptions, such as the JSONException from getString, leave this method
            // unchanged and undeclared.
            throw rethrow(error);
        }
    }

    @Override
    public final void send(JSONObject options) {
        try {
            String transportId;
            // After a write has hung, no connection is attempted until broken is cleared.
            if (this.broken) {
                Logger.report("上一笔发送尚未退出，请重新打开应用后再连接");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(options.getString("transport"));
            sb.append(":");
            sb.append(options.getString("address"));
            sb.append(":");
            sb.append(options.optInt("port", 9100));
            // With no port given the key ends in :9100, for example "tcp:ADDR:9100" for address
            // ADDR. This matches the default used for the TCP config below.
            transportId = sb.toString();
            PrinterConnection conn = this.connection;
            // An identical key on a live connection means there is nothing to do. A dead or
            // different connection is closed below before reconnecting.
            if (transportId.equals(this.connectionKey) && conn != null && conn.isConnected()) {
                return;
            }
            close();
            CompletableFuture completableFuture = new CompletableFuture();
            PortConfig target;
            // Only "classic" and "tcp" build a target. Any other transport reports and returns
            // without connecting.
            if (!Intrinsics.areEqual(options.getString("transport"), "classic")) {
                if (!Intrinsics.areEqual(options.getString("transport"), "tcp")) {
                    Logger.report("此 Android SDK 仅支持经典蓝牙和局域网；BLE 设备请使用 iOS 或兼容的经典蓝牙型号");
                    return;
                } else {
                    TcpPortConfig target2 = new TcpPortConfig(5, false);
                    target2.address = options.getString("address");
                    target2.port = options.optInt("port", 9100);
                    target = target2;
                }
            } else {
                Object systemService = this.context.getSystemService("bluetooth");
                systemService.getClass();
                BluetoothAdapter adapter = ((BluetoothManager) systemService).getAdapter();
                if (adapter == null || !adapter.isEnabled()) {
                    Logger.report("请先打开蓝牙");
                    return;
                }
                // Discovery is cancelled first because a running Bluetooth scan slows down
                // connecting.
                adapter.cancelDiscovery();
                BluetoothDevice remoteDevice = adapter.getRemoteDevice(options.getString("address"));
                String name = remoteDevice.getName();
                // getName can return null when the adapter knows no name for the device, so the
                // hardware address is used instead.
                if (name == null) {
                    name = remoteDevice.getAddress();
                }
                BluetoothPortConfig target2 = new BluetoothPortConfig(5, false);
                target2.device = remoteDevice;
                target2.name = name;
                target = target2;
            }
            // These are published before connect is called, so close can fail this attempt while
            // send blocks below.
            this.pendingTarget = target;
            this.pendingConnection = completableFuture;
            try {
                PrinterConnection.connect(target);
                // Waits up to 15 seconds for the future to be completed with the opened
                // connection. A null result throws at getClass and takes the failure path.
                PrinterConnection opened = (PrinterConnection) completableFuture.get(15L, TimeUnit.SECONDS);
                opened.getClass();
                this.connection = opened;
                // requires a language entry
                Intrinsics.areEqual(options.getString("language"), "");
                this.connectionKey = transportId;
            } catch (Exception e) {
                completableFuture.completeExceptionally(e);
                // drop every connection opened for this target
                ArrayList arrayList = PrinterConnection.connections;
                // Matches are gathered first and disconnected afterwards, so disconnect never runs
                // while connections is being iterated.
                ArrayList copy = new ArrayList();
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object item = it.next();
                    PrinterConnection candidate = (PrinterConnection) item;
                    candidate.getClass();
                    if (candidate.matches(target)) {
                        copy.add(item);
                    }
                }
                Iterator it2 = copy.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        // Once every match is disconnected, the attempt is reported as an
                        // IllegalStateException carrying the original cause.
                        throw new IllegalStateException("打印机连接未完成，请确认打印机开机且未被其他手机占用", e);
                    }
                    ((PrinterConnection) it2.next()).disconnect();
                }
            } finally {
                // Runs on success and on failure alike, so a later close never fails a future that
                // has already finished.
                this.pendingTarget = null;
                this.pendingConnection = null;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final byte[] sendCommand(byte[] command) {
        PrinterConnection printerConnection = this.connection;
        if (printerConnection == null) {
            Logger.report("打印机已断开");
            return null;
        }
        CompletableFuture completableFuture = new CompletableFuture();
        SessionStarter sessionStarter = new SessionStarter(printerConnection, this, completableFuture);
        // An empty command writes nothing. onReply(null) is called directly, and the wait below
        // takes whatever that callback supplied.
        if (command.length == 0) {
            sessionStarter.onReply(null);
        } else if (printerConnection.isConnected()) {
            Transport transport = printerConnection.transport;

            DataPacket packet = new DataPacket();
            packet.payload = command;
            // The packet carries a 2000 ms timeout, while the caller below waits up to 4 seconds.
            packet.timeout = 2000;
            // If the transport is stopped or has no writer, nothing is queued and the wait below
            // times out.
            if (transport.running) {
                WriteThread writer = transport.writer;
                if (writer != null) {
                    packet.callback = sessionStarter;
                    writer.queue.offerLast(packet);
                }
            }
        } else {
            ErrorLog.warn("Printer not connected");
            return null;
        }

        try {
            Object reply = completableFuture.get(4L, TimeUnit.SECONDS);
            // A null reply throws here. So a timeout, a failure and a null reply all close the
            // connection and become an UnidentifiedStatusException.
            reply.getClass();
            return (byte[]) reply;
        } catch (Exception e) {
            close();
            throw new UnidentifiedStatusException(e);
        }
    }

    // A status reply must consist of one repeated byte.
    public final int readStatus(byte[] command) {
        byte[] reply = sendCommand(command);
        // An empty reply counts as not uniform. For example, {0x12, 0x12} gives 18, while {0x12,
        // 0x13} throws.
        boolean uniform = reply.length != 0;
        for (byte value : reply) {
            if (value != reply[0]) {
                uniform = false;
                break;
            }
        }
        if (!uniform) {
            throw new UnidentifiedStatusException(null);
        }
        // Masking yields 0 to 255, so a byte 0xF0 reads as 240 rather than -16.
        return reply[0] & 0xff;
    }

    @Override
    public final void write(byte[] array) {
        PrinterConnection printerConnection = this.connection;
        if (printerConnection == null) {
            Logger.report("打印机已断开");
            return;
        }
        if (!printerConnection.isConnected()) {
            Logger.report("打印机已断开");
            return;
        }
        // The single-thread executor runs writes one at a time in submission order, and the caller
        // waits up to 10 seconds for this one.
        Future submit = this.writer.submit(new DispatchTask(4, printerConnection, array));
        try {
            submit.get(10L, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Closes the connection, then gives the task 2 more seconds to finish before deciding
            // whether it is stuck.
            close();
            try {
                submit.get(2L, TimeUnit.SECONDS);
            } catch (Exception e2) {
                // the write is still running, so new connections are refused
                if (!submit.isDone()) {
                    this.broken = true;
                }
            }
            // Thrown whether or not the task finished in the extra time, and the job is not sent
            // again.
            throw new IllegalStateException("发送中断，打印失败；本任务不会自动重发", e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
