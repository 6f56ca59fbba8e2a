package app.printer2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import app.capture.MultiTask;
import app.common.FileSaveTask;
import app.common.Logger;
import app.pipeline.BlockingAction;
import app.tasks.StatusProbeTask;
import q9.n_2;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

public final class GenericPrinter implements Channel {
    public final Context context;
    public final ConcurrentHashMap<String, Set<String>> addressStates;
    public final Handler mainHandler;
    public final ExecutorService executor;
    public final AtomicInteger generation;
    public volatile Transport transport;
    public volatile String connectionKey;
    public volatile String language;
    public volatile boolean lifePrinter;

    public GenericPrinter(Context context) {
        this.context = context;
        addressStates = new ConcurrentHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newCachedThreadPool(new ReaderThreadFactory());
        connectionKey= ("");
        language=("");
        this.generation = new AtomicInteger();
    }

    // Raises the BLE link priority and asks for a larger MTU once per connection attempt.
    public static final void negotiateGatt(int currentGeneration, BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, String address, CompletableFuture future,
            AtomicBoolean requested, ConnectionState connectionState, GenericPrinter printer) {
        if (currentGeneration == printer.generation.get() && !future.isDone() && requested.compareAndSet(false, true)) {
            Object priorityResult;
            try {
                priorityResult = gatt.requestConnectionPriority(1);
            } catch (Throwable th) {
                priorityResult = new c9.h_2(th);
            }
            Log.i("GenericTransport",
                    "requestConnectionPriority(HIGH) address=" + address + " requested="
                    + ((Boolean) (priorityResult instanceof c9.h_2 ? Boolean.FALSE : priorityResult)).booleanValue());
            Object mtuResult;
            try {
                mtuResult = gatt.requestMtu(247);
            } catch (Throwable th) {
                mtuResult = new c9.h_2(th);
            }
            boolean mtuRequested = (Boolean) (mtuResult instanceof c9.h_2 ? Boolean.FALSE : mtuResult);
            Log.i("GenericTransport", "requestMtu(247) address=" + address + " requested=" + mtuRequested);
            if (!mtuRequested) {
                future.complete(new BleLinkState(gatt, characteristic));
            } else {
                printer.mainHandler.postDelayed(
                        new GattConnectTask(currentGeneration, printer, future, connectionState, gatt, characteristic), 900L);
            }
        }
    }

    public static final void failFuture(ConnectionState connectionState, CompletableFuture future, String message) {
        connectionState.notifyEnabled = false;
        future.completeExceptionally(new IllegalStateException(message));
    }

    @Override
    public ChunkReader openReader() {
        Transport t = transport;
        if (t != null) {
            return new PrinterChannelReader(t, this, 0);
        }else {
            Logger.warn("打印机已断开");
            return null;
        }
    }

    @Override
    public boolean isOpen() {
        Transport t = transport;
        return t != null && t.isConnected();
    }

    @Override
    public void send(JSONObject arguments) {
        try {
            String transportType = arguments.getString("transport");
            String address = arguments.getString("address");
            int port = arguments.optInt("port", 9100);
            String language = arguments.optString("language", "");
            this.language = language;
            lifePrinter = arguments.optBoolean("life_printer", false);
            String key = transportType + ":" + address.toLowerCase(Locale.ROOT)
                    + ":" + (q9.h_2.a(transportType, "tcp") ? port : 0)
                    + ":" + arguments.optString("service_uuid")
                    + ":" + arguments.optString("write_uuid")
                    + ":" + arguments.optString("read_uuid");
            if (key.equals(connectionKey) && isOpen()) {
                return;
            }
            close();
            final int currentGeneration = generation.incrementAndGet();
            Transport nextTransport = null;
            if (transportType != null) {
                int hashCode = transportType.hashCode();
                if (hashCode != 97627) {
                    if (hashCode != 114657) {
                        if (hashCode == 853620882 && transportType.equals("classic")) {
                            BluetoothAdapter adapter = getBluetoothAdapter();
                            adapter.cancelDiscovery();
                            BluetoothDevice device = adapter.getRemoteDevice(address.toUpperCase(Locale.ROOT));
                            UUID uuid = UUID.fromString("");
                            BluetoothSocket socket = null;
                            try {
                                Log.i("GenericTransport", "connectClassic address=" + address
                                        + " bonded=" + device.getBondState()
                                        + " type=" + device.getType());
                                BluetoothSocket connectingSocket;
                                try {
                                    connectingSocket = device.createRfcommSocketToServiceRecord(uuid);
                                    connectingSocket.connect();
                                } catch (IOException e) {
                                    connectingSocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                                    connectingSocket.connect();
                                }
                                socket = connectingSocket;
                                Log.i("GenericTransport", "connectClassic connected address=" + address);
                                if (currentGeneration != generation.get()) {
                                    throw new IllegalStateException("");
                                }
                                LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>(128);
                                AtomicBoolean readerAlive = new AtomicBoolean(true);
                                NotificationBridge bridge = new NotificationBridge(this);
                                InputStream inputStream = socket.getInputStream();
                                MultiTask readerTask = new MultiTask(8, readerAlive, bridge);
                                executor.execute(new ReaderTask(inputStream, false, this, queue, bridge, readerTask));
                                nextTransport = new BluetoothSocketTransport(readerAlive, socket, this, queue, bridge);
                            } catch (Exception e2) {
                                BluetoothSocket openedSocket = socket;
                                if (openedSocket != null) {
                                    try {
                                        openedSocket.close();
                                    } catch (Throwable ignored) {
                                    }
                                }
                                String message = e2.getMessage();
                                throw new IllegalStateException("".concat(message == null ? "" : message), e2);
                            }
                        } else {
                            Logger.warn("暂不支持该连接通道");
                            return;
                        }
                    } else if (transportType.equals("tcp")) {
                        Socket socket2 = new Socket();
                        try {
                            socket2.connect(new InetSocketAddress(address, port), 5000);
                            socket2.setTcpNoDelay(true);
                            socket2.setSoTimeout(2000);
                            if (currentGeneration != generation.get()) {
                                throw new IllegalStateException("");
                            }
                            LinkedBlockingQueue<byte[]> queue2 = new LinkedBlockingQueue<>(128);
                            AtomicBoolean readerAlive2 = new AtomicBoolean(true);
                            InputStream inputStream2 = socket2.getInputStream();
                            BlockingAction tcpReaderTask = new BlockingAction(readerAlive2, 16);
                            executor.execute(new ReaderTask(inputStream2, true, this, queue2, null, tcpReaderTask));
                            NotificationBridge tcpBridge = new NotificationBridge(readerAlive2, socket2, queue2);
                            nextTransport = tcpBridge;
                        } catch (Exception e3) {
                            try {
                                socket2.close();
                            } catch (Throwable ignored3) {
                            }
                            String message = e3.getMessage();
                            throw new IllegalStateException("".concat(message == null ? "" : message), e3);
                        }
                    } else {
                        Logger.warn("暂不支持该连接通道");
                        return;
                    }
                } else if (transportType.equals("")) {
                    BluetoothAdapter adapter2 = getBluetoothAdapter();
                    try {
                        adapter2.cancelDiscovery();
                    } catch (Throwable ignored4) {
                    }
                    String upperCase = arguments.getString("address").toUpperCase(Locale.ROOT);
                    BluetoothDevice device2 = adapter2.getRemoteDevice(upperCase);
                    Log.i("GenericTransport", "connectBle address=" + upperCase
                            + " bonded=" + device2.getBondState() + " type=" + device2.getType());
                    LinkedBlockingQueue<byte[]> notifyQueue = new LinkedBlockingQueue<>(128);
                    NotificationBridge notificationFlow = new NotificationBridge(this);
                    CompletableFuture<BleLinkState> connectedFuture = new CompletableFuture<>();
                    Object writeLock = new Object();
                    ConnectionState connectionState = new ConnectionState();
                    connectionState.state = 23;
                    connectionState.deviceAddress = "";
                    connectionState.mtu = 2;
                    AtomicBoolean connectFinished = new AtomicBoolean(false);
                    AtomicBoolean useWriteNoResponse = new AtomicBoolean(false);
                    UUID notificationDescriptor = UUID.fromString("");
                    BleGattCallback gattCallback = new BleGattCallback(upperCase, currentGeneration, this, connectionState, notificationFlow, connectedFuture,
                            connectFinished, arguments, notificationDescriptor, useWriteNoResponse, notifyQueue);
                    this.mainHandler.post(new GattConnectTask(currentGeneration, this, device2, gattCallback, connectionState, connectedFuture));
                    BleLinkState linkState;
                    try {
                        linkState = connectedFuture.get(15, TimeUnit.SECONDS);
                    } catch (Exception e4) {
                        connectionState.notifyEnabled = false;
                        this.mainHandler.post(new FileSaveTask(5, this, connectionState));
                        Throwable cause = e4.getCause();
                        String message;
                        if (cause == null || (message = cause.getMessage()) == null) {
                            message = e4.getMessage();
                            if (message == null) {
                                message = "";
                            }
                        }
                        throw new IllegalStateException(message, e4);
                    }
                    nextTransport = new BleTransport(connectionState, writeLock, linkState, this, notifyQueue, notificationFlow);
                } else {
                    Logger.warn("暂不支持该连接通道");
                    return;
                }
                synchronized (this) {
                    if (!(currentGeneration == generation.get())) {
                        nextTransport.close();
                        throw new IllegalStateException("");
                    }
                    transport = nextTransport;
                    connectionKey = key;
                }
                return;
            }
            Logger.warn("暂不支持该连接通道");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final BluetoothAdapter getBluetoothAdapter() {
        Object systemService = this.context.getSystemService("bluetooth");
        BluetoothAdapter adapter = ((BluetoothManager) systemService).getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Logger.warn("请先打开手机蓝牙");
            return null;
        }
        return adapter;
    }

    public final byte[] sendAndReceive(byte[] cmd, long timeoutMs, boolean untilStop) {
        try {
            Transport transport = this.transport;
            if (transport != null) {
                if (transport.isConnected()) {
                    transport.clearPending();
                    transport.write(cmd);

                    java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
                    long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
                    while (System.nanoTime() < deadline) {
                        long wait = RangesKt.coerceIn((deadline - System.nanoTime()) / 1000000L, 20L, 400L);
                        byte[] chunk = transport.read(wait);
                        if (chunk == null || chunk.length == 0) {
                            continue;
                        }
                        output.write(chunk);

                        if (!untilStop) {
                            byte[] extra = transport.read(Math.min(100L, wait));
                            if (extra != null && extra.length != 0) {
                                output.write(extra);
                            }
                            break;
                        }

                        // Stop once the reply looks complete (line end, DEL or ETX terminator).
                        String text = output.toString(Charsets.UTF_8.name());
                        if ((w9.d_2.h(text, "", false) && (text.endsWith("\n") || w9.d_2.i(text, '\u007f')))
                                || w9.d_2.i(text, '\u0003')
                                || (!w9.d_2.h(text, "", false) && text.endsWith("\n"))) {
                            byte[] extra2 = transport.read(Math.min(40L, wait));
                            if (extra2 != null && extra2.length != 0) {
                                output.write(extra2);
                            }
                            break;
                        }
                    }

                    byte[] reply = output.toByteArray();
                    String cmdHex = d9.i_2.o(cmd, " ", new ByteFormatter(1));
                    String replyHex = d9.i_2.o(reply, " ", new ByteFormatter(3));
                    Log.i("GenericTransport", "query cmd=[" + cmdHex + "] len=" + reply.length + " reply=[" + replyHex + "]");
                    return reply;
                }
                Logger.warn("打印机已断开");
            } else {
                Logger.warn("打印机已断开");
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final int queryIntReply(long deadline, byte[] cmd) {
        Integer value = PrinterHelper.singleByteValue(sendAndReceive(cmd, deadline, false));
        if (value == null) {
            throw new UnidentifiedStatusException(null);
        }
        return value.intValue();
    }


    @Override
    public void write(byte[] data) {
        Transport t = transport;
        if (t != null) {
            if (t.isConnected()) {
                t.write(data);
                if (t == transport && t.isConnected()) {
                    return;
                } else {
                    Logger.warn("打印连接已中断，请核对出纸");
                    return;
                }
            }else {
                Logger.warn("打印机已断开");
                return;
            }
        } else {
            Logger.warn("打印机已断开");
            return;
        }
    }

    @Override
    public Map request(JSONObject request) {
        try {
            send(request);
            String address = request.optString("address").toLowerCase(Locale.ROOT);
            boolean forceInspect = request.optBoolean("force_inspect");
            if (forceInspect && address.length() > 0) {
                addressStates.remove(address);
            }
            Set<String> requestedSkips = PrinterHelper.parseSkipQueries(request, forceInspect, this.addressStates.get(address));
            Set mutableSet = address.length() > 0 ? (Set) addressStates.computeIfAbsent(address, new SetMapper(0, new ByteFormatter(0))) : new LinkedHashSet();
            if (forceInspect) {
                mutableSet.clear();
            } else {
                mutableSet.addAll(requestedSkips);
            }
            boolean cachedIdentity = !forceInspect && request.optBoolean("cached_identity");
            long identityTimeout = RangesKt.coerceIn(request.optInt("probe_timeout_ms", 650), 300L, 2000L);
            long compatibilityTimeout = Math.min(identityTimeout, 450L);
            n_2 language = new n_2(0);
            language.b = ("unknown");
            q9.k_2 lifeProbed = new q9.k_2(0);
            n_2 bannerInfo = new n_2(0);
            n_2 upStatus = new n_2(0);
            n_2 hostStatus = new n_2(0);
            q9.k_2 statusProbed = new q9.k_2(0);
            String preferredLanguage = request.optString("language", "");
            if (request.optBoolean("life_printer", false)) {
                probeLifeIdentity(this, mutableSet, lifeProbed, language, bannerInfo, upStatus, identityTimeout);
            }
            if (q9.h_2.a(language.b, "unknown") && q9.h_2.a(preferredLanguage, "") && !requestedSkips.contains("")) {
                queryStatusInfo(statusProbed, this, mutableSet, hostStatus, language, identityTimeout);
            }
            mutableSet.remove("");
            mutableSet.remove("");

            // Probe each candidate command language until one answers with a plausible status byte.
            boolean autoDetectLanguage = q9.h_2.a(language.b, "unknown");
            Integer printStatus = null;
            Integer modeStatus = null;
            if (autoDetectLanguage) {
                List<String> candidateLanguages = CollectionsKt.listOf(new String[]{"", ""});
                if (!candidateLanguages.contains(preferredLanguage)) {
                    for (String candidate : candidateLanguages) {
                        try {
                            byte[] probeCmd = q9.h_2.a(candidate, "") ? new byte[]{16, 4, 2} : new byte[]{27, 33, 63};
                            byte[] extendedResponse = sendAndReceive(probeCmd, identityTimeout, false);
                            if (bannerInfo.b == null) {
                                bannerInfo.b = PrinterHelper.parseFirstResponse(extendedResponse);
                            }
                            Integer probeCode = PrinterHelper.singleByteValue(extendedResponse);
                            if (probeCode == null) {
                                throw new UnidentifiedStatusException(null);
                            }
                            int status = probeCode.intValue();
                            boolean accepted = q9.h_2.a(candidate, "")
                                    ? PrinterHelper.isValidStatus(status)
                                    : status >= 0 && status < 256 && (status & 64) == 0 && (status & 18) != 18;
                            if (accepted) {
                                language.b = candidate;
                                if (q9.h_2.a(candidate, "")) {
                                    modeStatus = probeCode;
                                } else {
                                    printStatus = probeCode;
                                }
                                break;
                            }
                        } catch (UnidentifiedStatusException ignored) {
                        } catch (Exception e) {
                            close();
                            throw e;
                        }
                    }
                }
            }

            if (q9.h_2.a(language.b, "unknown") && !requestedSkips.contains("life")) {
                probeLifeIdentity(this, mutableSet, lifeProbed, language, bannerInfo, upStatus, identityTimeout);
            }
            if (q9.h_2.a(language.b, "unknown") && !requestedSkips.contains("")) {
                queryStatusInfo(statusProbed, this, mutableSet, hostStatus, language, identityTimeout);
            }

            String manufacturer = bannerInfo.b != null ? ((BannerInfo) bannerInfo.b).manufacturer : null;
            if (manufacturer == null) {
                manufacturer = "";
            }

            String modelName = bannerInfo.b != null ? ((BannerInfo) bannerInfo.b).model : null;
            if (modelName == null) {
                modelName = "";
            }
            if (modelName.length() == 0) {
                modelName = hostStatus.b != null ? ((HostIdInfo) hostStatus.b).model : null;
                if (modelName == null) {
                    modelName = "";
                }
            }

            if (cachedIdentity) {
                if (manufacturer.length() == 0) {
                    String cachedManufacturer = request.optString("device_manufacturer");
                    manufacturer = w9.d_2.y(cachedManufacturer).toString();
                }
                if (modelName.length() == 0) {
                    String cachedModel = request.optString("device_model");
                    modelName = w9.d_2.y(cachedModel).toString();
                }
            } else if (!q9.h_2.a(language.b, "") || lifeProbed.a) {
                if (q9.h_2.a(language.b, "")) {
                    String connected = modelName;
                    if (connected.length() == 0 && !requestedSkips.contains("")) {
                        Object printLanguage;
                        try {
                            byte[] data = "".getBytes(Charsets.US_ASCII);
                            printLanguage = PrinterHelper.readPrintableText(80, false, sendAndReceive(data, compatibilityTimeout, false));
                        } catch (Throwable th) {
                            printLanguage = new c9.h_2(th);
                        }
                        modelName = (String) (printLanguage instanceof c9.h_2 ? "" : printLanguage);
                        if (modelName.length() == 0) {
                            mutableSet.add("");
                        } else {
                            mutableSet.remove("");
                        }
                    }
                }
            } else {
                String notPause = manufacturer;
                if (notPause.length() == 0 && !requestedSkips.contains("esc_maker")) {
                    Object transportStatus;
                    try {
                        byte[] data2 = sendAndReceive(new byte[]{29, 73, 66}, compatibilityTimeout, false);
                        transportStatus = PrinterHelper.readPrintableText(120, true, data2);
                    } catch (Throwable th2) {
                        transportStatus = new c9.h_2(th2);
                    }
                    manufacturer = (String) (transportStatus instanceof c9.h_2 ? "" : transportStatus);
                    if (manufacturer.length() == 0) {
                        mutableSet.add("esc_maker");
                    } else {
                        mutableSet.remove("esc_maker");
                    }
                }
                String notPause2 = modelName;
                if (notPause2.length() == 0 && !requestedSkips.contains("esc_model")) {
                    Object printLanguage;
                    try {
                        byte[] data3 = sendAndReceive(new byte[]{29, 73, 67}, compatibilityTimeout, false);
                        printLanguage = PrinterHelper.readPrintableText(80, true, data3);
                    } catch (Throwable th4) {
                        printLanguage = new c9.h_2(th4);
                    }
                    String value = (String) (printLanguage instanceof c9.h_2 ? "" : printLanguage);
                    if (value.length() == 0) {
                        mutableSet.add("esc_model");
                    } else {
                        mutableSet.remove("esc_model");
                    }
                    modelName = value;
                }
            }

            String str = null;
            if (lifeProbed.a) {
                UpStatusInfo upStatusInfo = (UpStatusInfo) upStatus.b;
                if (upStatusInfo != null) {
                    Object transportStatus;
                    try {
                        transportStatus = PrinterHelper.checkStatusByte(upStatusInfo);
                    } catch (Throwable th6) {
                        transportStatus = new c9.h_2(th6);
                    }
                    str = (String) (transportStatus instanceof c9.h_2 ? null : transportStatus);
                }
            } else if (q9.h_2.a(language.b, "") && printStatus != null) {
                Object singleByteTransport;
                try {
                    singleByteTransport = queryIntReply(identityTimeout, new byte[0]);
                } catch (Throwable th7) {
                    singleByteTransport = new c9.h_2(th7);
                }
                Integer num = (Integer) (singleByteTransport instanceof c9.h_2 ? null : singleByteTransport);
                str = PrinterHelper.tryPrint(printStatus, num);
            } else if (q9.h_2.a(language.b, "") && modeStatus != null) {
                boolean continuousPaper = !mutableSet.contains("") && (!cachedIdentity || !PrinterHelper.isContinuousPaper(request));
                str = PrinterHelper.resolveMode(modeStatus, request, continuousPaper ? new ProbeCallback(this, identityTimeout) : null);
            }
            Map deviceInfo = d9.v_2.d(new c9.g_2[]{
                    new c9.g_2("language", language.b),
                    new c9.g_2("model", modelName),
                    new c9.g_2("manufacturer", manufacturer),
                    new c9.g_2("job_layout", "generic_template_v1"),
                    new c9.g_2("unsupported_queries", d9.k_2.F(mutableSet))});
            if (str != null) {
                deviceInfo.put("status", str);
            }
            if (lifeProbed.a) {
                deviceInfo.put("life_printer", true);
            }
            Map parameters = new LinkedHashMap();
            if (!q9.h_2.a(language.b, "unknown")) {
                parameters.put("language", language.b);
                if (lifeProbed.a) {
                    parameters.put("life_printer", true);
                } else {
                    parameters.put("mode", q9.h_2.a(language.b, "") ? "receipt" : "label");
                }
            }
            Number dpi = bannerInfo.b != null ? ((BannerInfo) bannerInfo.b).dpi : null;
            if (dpi == null) {
                dpi = hostStatus.b != null ? ((HostIdInfo) hostStatus.b).dpi : null;
            }
            if (dpi != null) {
                parameters.put("dpi", dpi.intValue());
            }
            Number maxWidth = bannerInfo.b != null ? ((BannerInfo) bannerInfo.b).maxWidthMm : null;
            if (maxWidth != null) {
                int widthMm = maxWidth.intValue();
                parameters.put("max_width_mm", widthMm);
                parameters.put("printable_dots", widthMm * (dpi != null && dpi.intValue() == 300 ? 12 : 8));
            }
            if (!parameters.isEmpty()) {
                deviceInfo.put("parameters", parameters);
            }
            return deviceInfo;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void close() {
        generation.incrementAndGet();
        Transport toClose = null;
        synchronized (this) {
            connectionKey = ("");
            toClose = transport;
            this.transport = null;
        }
        if (toClose != null) {
            toClose.close();
        }
    }

    @Override
    public String requestText(JSONObject config) {
        send(config);
        int sensorValue = 0;
        String result = "";
        StatusProbeTask probeTask = null;
        if (config.optBoolean("life_printer", false)) {
            Transport transport = this.transport;
            if (transport != null) {
                if (!transport.isStale() || transport.isAsync()) {
                    byte[] response = sendAndReceive(new byte[0], 750L, true);
                    FlowControlParser flowControl = new FlowControlParser();
                    flowControl.feed(0L, response);
                    if (!FlowControlParser.isPaused(flowControl, 0L) && !transport.isStale()) {
                        UpStatusInfo upStatusInfo = PrinterHelper.parseLastResponse(response);
                        if (upStatusInfo == null) {
                            throw new UnidentifiedStatusException(null);
                        }
                        return PrinterHelper.checkStatusByte(upStatusInfo);
                    }
                }
                return "";
            }
            Logger.warn("打印机已断开");
            return null;
        }
        String writeLanguage = config.optString("language");
        if (writeLanguage != null) {
            int hashCode = writeLanguage.hashCode();
            if (hashCode != 100725) {
                if (hashCode != 120822) {
                    if (hashCode == 3569851 && writeLanguage.equals("")) {
                        boolean continuousPaper = PrinterHelper.isContinuousPaper(config);
                        int status = queryIntReply(1200L, new byte[0]);
                        String address = config.optString("address").toLowerCase(Locale.ROOT);
                        if (continuousPaper && (status & 2) != 0) {
                            Set<String> skipped = addressStates.get(address);
                            if (skipped == null || !skipped.contains("")) {
                                probeTask = new StatusProbeTask(this, 14);
                            }
                        }
                        return PrinterHelper.resolveText(status, continuousPaper, probeTask);
                    }
                } else if (writeLanguage.equals("")) {
                    byte[] labelCmd = "".getBytes(Charsets.US_ASCII);
                    byte[] response2 = sendAndReceive(labelCmd, 1200L, true);
                    if (!(response2.length == 0)) {
                        Iterable statusLines = w9.d_2.p(StringsKt.replace(StringsKt.replace(new String(response2, Charsets.UTF_8), "", "", false), "", "\n", false));
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(statusLines, 10));
                        for (String line : (Iterable<String>) statusLines) {
                            arrayList.add(w9.d_2.y(line).toString());
                        }
                        ArrayList csvFields = new ArrayList();
                        for (Object csvLine : arrayList) {
                            if (w9.d_2.i((String) csvLine, ',')) {
                                csvFields.add(csvLine);
                            }
                        }
                        String mainFields = (String) d9.k_2.q(csvFields);
                        if (mainFields != null) {
                            Iterable iterable = w9.d_2.v(mainFields, new char[]{','});
                            ArrayList fields = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            for (String field : (Iterable<String>) iterable) {
                                fields.add(w9.d_2.y(field).toString());
                            }
                            if (fields.size() >= 6) {
                                if (q9.h_2.a(fields.get(1), "1")) {
                                    Logger.warn("");
                                    return null;
                                }
                                if (q9.h_2.a(fields.get(2), "1")) {
                                    Logger.warn("标签打印机已暂停");
                                    return null;
                                }
                                String extendedFields = (String) d9.k_2.s(1, csvFields);
                                ArrayList secondFields;
                                if (extendedFields != null) {
                                    Iterable iterable2 = w9.d_2.v(extendedFields, new char[]{','});
                                    secondFields = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                                    for (String field : (Iterable<String>) iterable2) {
                                        secondFields.add(w9.d_2.y(field).toString());
                                    }
                                } else {
                                    secondFields = null;
                                }
                                if (secondFields != null && secondFields.size() >= 3 && q9.h_2.a(secondFields.get(2), "1")) {
                                    Logger.warn("标签打印机纸盖未关闭或打印头抬起");
                                    return null;
                                }
                                if (!q9.h_2.a(fields.get(5), "1")) {
                                    String paperText = (String) fields.get(4);
                                    Integer paperCount = StringsKt.toIntOrNull(paperText, 10);
                                    if ((paperCount != null ? paperCount.intValue() : 0) <= 0) {
                                        if (secondFields != null) {
                                            String sensorText = (String) d9.k_2.s(7, secondFields);
                                            if (sensorText != null) {
                                                Integer sensorNumber = StringsKt.toIntOrNull(sensorText, 10);
                                                if (sensorNumber != null) {
                                                    sensorValue = sensorNumber;
                                                }
                                            }
                                        }
                                        if (sensorValue <= 0) {
                                            result = "";
                                        }
                                    }
                                }
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                    if (result == null) {
                        throw new UnidentifiedStatusException(null);
                    }
                    return result;
                }
            } else if (writeLanguage.equals("")) {
                PrinterHelper.checkPrinterStatus(queryIntReply(1200L, new byte[0]), queryIntReply(1200L, new byte[0]));
                return "";
            }
        }
        throw new UnidentifiedStatusException(null);
    }

    public static final void enqueueReply(LinkedBlockingQueue<byte[]> linkedBlockingQueue, byte[] data, NotificationBridge notificationBridge) {
        if (data.length != 0) {
            byte[] next = Arrays.copyOf(data, data.length);
            if (notificationBridge != null) {
                // Parse flow-control events under the bridge lock and wake waiting writers.
                String event;
                synchronized (notificationBridge.readLock) {
                    event = notificationBridge.reader.feed(System.nanoTime(), next);
                    if (q9.h_2.a(event, "")) {
                        notificationBridge.readLock.notifyAll();
                    }
                }
                if ((q9.h_2.a(event, "") || q9.h_2.a(event, "")) && notificationBridge.owner.lifePrinter) {
                    Log.i("GenericTransport", "lifeFlow event=" + event);
                }
            }
            // Drop the oldest reply when the queue is full.
            if (!linkedBlockingQueue.offer(next)) {
                linkedBlockingQueue.poll();
                linkedBlockingQueue.offer(next);
            }
        }
    }

    public static final void probeLifeIdentity(GenericPrinter printer, Set<String> set, q9.k_2 lifeProbed, n_2 language, n_2 bannerRef, n_2 upStatusRef, long timeoutMs) {
        Object sending;
        Object sending2;
        BannerInfo bannerInfo;
        UpStatusInfo upStatusInfo = null;
        try {
            sending = printer.sendAndReceive(new byte[0], timeoutMs, true);
        } catch (Throwable th) {
            sending = new c9.h_2(th);
        }
        byte[] response = (byte[]) (sending instanceof c9.h_2 ? null : sending);

        if (response != null) {
            bannerInfo = PrinterHelper.parseFirstResponse(response);
        } else {
            bannerInfo = null;
        }
        try {
            sending2 = printer.sendAndReceive(new byte[0], timeoutMs, true);
        } catch (Throwable th2) {
            sending2 = new c9.h_2(th2);
        }
        byte[] upResponse = (byte[]) (sending2 instanceof c9.h_2 ? null : sending2);
        if (upResponse != null) {
            upStatusInfo = PrinterHelper.parseLastResponse(upResponse);
        }
        if (bannerInfo == null && upStatusInfo == null) {
            set.add("life");
            return;
        }
        set.remove("life");
        lifeProbed.a = true;
        language.b = "";
        if (bannerRef.b == null) {
            bannerRef.b = bannerInfo;
        }
        upStatusRef.b = upStatusInfo;
    }

    public static final void queryStatusInfo(q9.k_2 statusProbed, GenericPrinter printer, Set<String> set, n_2 hostStatus, n_2 language, long timeoutMs) {
        Object responseText;
        Object sending;
        if (statusProbed.a) {
            return;
        }
        statusProbed.a = true;
        try {
            byte[] discoveryCmd = "".getBytes(Charsets.US_ASCII);
            sending = printer.sendAndReceive(discoveryCmd, Math.min(timeoutMs, 900L), true);
        } catch (Throwable th) {
            sending = new c9.h_2(th);
        }
        byte[] response = (byte[]) (sending instanceof c9.h_2 ? null : sending);
        if (response == null) {
            return;
        }

        HostIdInfo hostIdInfo = null;
        if (!(response.length == 0)) {
            String text = w9.d_2.y(StringsKt.replace(StringsKt.replace(new String(response, Charsets.UTF_8), "", "", false), "", "", false)).toString();
            if (text.length() != 0) {
                Iterator it = w9.d_2.p(text).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        responseText = null;
                        break;
                    }
                    Object element = it.next();
                    if (w9.d_2.i((String) element, ',')) {
                        responseText = element;
                        break;
                    }
                }
                String receivedText = (String) responseText;
                if (receivedText != null) {
                    Iterable fieldValues = w9.d_2.v(w9.d_2.y(receivedText).toString(), new char[]{','});
                    ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(fieldValues, 10));
                    for (String field : (Iterable<String>) fieldValues) {
                        values.add(w9.d_2.y(field).toString());
                    }
                    if (values.size() >= 3) {
                        // Keep printable ASCII only.
                        String rawModel = (String) values.get(0);
                        StringBuilder modelBuilder = new StringBuilder();
                        int modelLength = rawModel.length();
                        for (int index = 0; index < modelLength; index++) {
                            char ch = rawModel.charAt(index);
                            if (' ' <= ch && ch < '\u007f') {
                                modelBuilder.append(ch);
                            }
                        }
                        String model = w9.d_2.x(80, modelBuilder.toString());
                        if (model.length() != 0) {
                            String rawFirmware = (String) values.get(1);
                            StringBuilder firmwareBuilder = new StringBuilder();
                            int firmwareLength = rawFirmware.length();
                            for (int index = 0; index < firmwareLength; index++) {
                                char ch = rawFirmware.charAt(index);
                                if (' ' <= ch && ch < '\u007f') {
                                    firmwareBuilder.append(ch);
                                }
                            }
                            String firmware = w9.d_2.x(64, firmwareBuilder.toString());
                            String dpiText = (String) values.get(2);
                            Integer dpi = StringsKt.toIntOrNull(dpiText, 10);
                            // Resolution may be reported in dots per mm (8, 12) or in dpi (203, 300).
                            Integer dpiValue = null;
                            if ((dpi != null && dpi.intValue() == 8) || (dpi != null && dpi.intValue() == 203)) {
                                dpiValue = 203;
                            } else if ((dpi != null && dpi.intValue() == 12) || (dpi != null && dpi.intValue() == 300)) {
                                dpiValue = 300;
                            }
                            hostIdInfo = new HostIdInfo(model, firmware, dpiValue);
                        }
                    }
                }
            }
        }

        if (hostIdInfo == null) {
            set.add("");
            return;
        }
        set.remove("");
        hostStatus.b = hostIdInfo;
        language.b = "";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
