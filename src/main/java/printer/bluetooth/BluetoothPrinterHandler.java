/*
 * Routes platform messages and serves a printer method channel; each constructor fills only the
 * fields its role uses, so the same untyped fields hold different objects per role. As messenger,
 * send passes bytes to FlutterJNI under fresh reply ids, setMessageHandler registers channel
 * handlers and replays buffered messages, and dispatchScheduled queues each delivery. As printer
 * handler, onMethodCall applies the call's scope, handles permissions, scanning, disconnect and
 * settings, and passes other methods to a PrintCommandTask. startScan seeds a device cache that
 * cacheDevice merges sightings into, stopScanning ends the scan and answers the listener, and
 * listDevices merges bonded devices, cached sightings and saved profiles.
 */
package printer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.Trace;

import channel.ConnectionHandler;
import channel.MessageHandler;
import channel.Messenger;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;
import channel.ReplyCallback;

import com.normefen.normefen_app.MainActivity;

import compat.ReceiverCompat;

import dispatch.SupplierCall;

import inject.Injector;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import app.notify.NsdSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.printing.DispatchTask;

import app.printer2.CommandChannel;
import app.printer2.PrintCommandTask;

import queues.TaskQueueFactory;

import port.DeviceEventReceiver;

import results.Listener;

import app.ble.BleScanCallback;

import trace.SectionTracer;

import tracecompat.CameraCallbacks;

import tracing.TraceHelper;

/**
 * Serves both as the engine's binary messenger (built from {@link FlutterJNI})
 * and as the printer method-channel handler (built from {@link MainActivity}).
 */
public final class BluetoothPrinterHandler implements Messenger, PlatformMessageHandler, MethodCallHandler, app.scan.ScanSession {
    /**
     * FlutterJNI in the messenger role and the MainActivity in the printer role; each method casts
     * it to the type its own role expects, so it must only be called on an instance built by the
     * matching constructor.
     */
    public final Object host;
    /**
     * Map from channel name to HandlerInfo in the messenger role; the shared CommandChannel
     * (scope, executor, job sets, connection) in the printer role.
     */
    public final Object service;
    /**
     * Map from channel name to a list of BufferedMessageInfo waiting for a handler in the
     * messenger role; a main-looper Handler used to post the scan timeout task in the printer
     * role.
     */
    public final Object scheduler;
    /**
     * WeakHashMap from TaskQueueToken to its task queue in the messenger role, so a queue entry
     * disappears once the caller drops the token; ConcurrentHashMap of discovered devices keyed by
     * buildDeviceKey in the printer role.
     */
    public final AbstractMap devices;
    /**
     * Next reply id for send in the messenger role, starting at 1; in the printer role it keeps
     * its initial value and is used as the permission request code.
     */
    public int nextId;
    /**
     * TaskQueueFactory whose executor backs background queues in the messenger role; NsdSession
     * whose counter stopScanning increments in the printer role.
     */
    public final Object session;
    /**
     * Lock object guarding the handler and buffer maps in the messenger role; the listener of the
     * scan in progress, or null, in the printer role.
     */
    public Object pendingScan;
    public Object receiver;
    /**
     * Map from reply id to ReplyCallback in the messenger role; the listener waiting on a
     * permission request in the printer role, where null means no request is outstanding.
     */
    public Object pending;
    /**
     * Default PlatformTaskQueue for handlers registered without a token in the messenger role; the
     * active BleScanCallback, or null when no LE scan runs, in the printer role.
     */
    public Object callback;

    /**
     * Messenger-role constructor: builds the empty maps, the lock object and the default queue,
     * and leaves the printer-only state unset.
     */
    public BluetoothPrinterHandler(FlutterJNI flutterJNI) {
        TaskQueueFactory taskQueueFactory = new TaskQueueFactory(14);
        // Background task queues made later by makeBackgroundTaskQueue all run on this executor
        // taken from the Injector singleton.
        taskQueueFactory.executorService = (ExecutorService) Injector.instance().executorService;
        this.service = new HashMap();
        this.scheduler = new HashMap();
        this.pendingScan = new Object();
        this.receiver = new AtomicBoolean(false);
        this.pending = new HashMap();
        this.nextId = 1;
        this.callback = new PlatformTaskQueue();
        this.devices = new WeakHashMap();
        this.host = flutterJNI;
        this.session = taskQueueFactory;
    }

    /**
     * LE scan callback body: turns one ScanResult into a "ble" cache entry. Results without a
     * device are dropped, and a missing scan record gives an empty name and no scanned UUIDs.
     */
    public static final void onScanResult(BluetoothPrinterHandler handler, ScanResult scanResult) {
        ArrayList uuidStrings;
        BluetoothDevice device = scanResult.getDevice();
        if (device != null) {
            ScanRecord scanRecord = scanResult.getScanRecord();
            String name = scanRecord == null || (name = scanRecord.getDeviceName()) == null ? "" : name;
            List<ParcelUuid> serviceUuids;
            if (scanRecord == null || (serviceUuids = scanRecord.getServiceUuids()) == null) {
                uuidStrings = null;
            } else {
                ArrayList collected = new ArrayList(CollectionsKt.collectionSizeOrDefault(serviceUuids, 10));
                for (ParcelUuid parcelUuid : serviceUuids) {
                    collected.add(parcelUuid.getUuid().toString());
                }
                uuidStrings = collected;
            }
            // A null UUID list becomes an empty one, so cacheDevice can always concatenate it
            // without a null check.
            List list = uuidStrings != null ? uuidStrings : EmptyList.INSTANCE;
            // Errors from cacheDevice (including its JSONException) are swallowed so a single bad
            // result never escapes into the scanner's callback.
            try {
                cacheDevice(handler, device, "ble", name, list);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns exactly two entries: "bluetooth_class", which is 0 when the device reports no class,
     * and "service_uuids" as strings, which is an empty list when getUuids returns null. Callers
     * merge these into their own device maps.
     */
    public static Map deviceToMap(BluetoothDevice bluetoothDevice) {
        BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        Pair pair = new Pair("bluetooth_class", Integer.valueOf(bluetoothClass != null ? bluetoothClass.getDeviceClass() : 0));
        ParcelUuid[] uuids = bluetoothDevice.getUuids();
        if (uuids == null) {
            uuids = new ParcelUuid[0];
        }
        ArrayList serviceUuids = new ArrayList(uuids.length);
        for (ParcelUuid parcelUuid : uuids) {
            serviceUuids.add(parcelUuid.getUuid().toString());
        }
        return MapsKt.mapOf(pair, new Pair("service_uuids", serviceUuids));
    }

    /**
     * Takes a reply id on every call, even without a callback, so ids stay unique; a given
     * callback is stored under its id so the engine's reply can be matched back to it.
     */
    @Override
    public final void send(String channel, ByteBuffer byteBuffer, ReplyCallback reply) {
        SectionTracer.begin("DartMessenger#send on " + channel);
        try {
            int replyId = this.nextId;
            this.nextId = replyId + 1;
            if (reply != null) {
                ((HashMap) this.pending).put(Integer.valueOf(replyId), reply);
            }
            FlutterJNI flutterJNI = (FlutterJNI) this.host;
            // A null buffer is sent as an empty message; otherwise the buffer's current position
            // is passed as the message length, so the caller must leave the position just after
            // the written bytes.
            if (byteBuffer == null) {
                flutterJNI.dispatchEmptyPlatformMessage(channel, replyId);
            } else {
                flutterJNI.dispatchPlatformMessage(channel, byteBuffer, byteBuffer.position(), replyId);
            }
        } finally {
            // Closing the trace section in finally keeps begin and end paired even when dispatch
            // throws.
            Trace.endSection();
        }
    }

    /**
     * Builds a ConcurrentTaskQueue on the shared executor and files it under a new token;
     * setMessageHandler only accepts tokens found in this map.
     */
    @Override
    public final TaskQueueToken makeBackgroundTaskQueue(ConnectionHandler connectionHandler) {
        TaskQueueFactory taskQueueFactory = (TaskQueueFactory) this.session;
        // Calling getClass makes a null factory fail here with a NullPointerException, before the
        // queue is created.
        taskQueueFactory.getClass();
        ConcurrentTaskQueue computeFunction = new ConcurrentTaskQueue((ExecutorService) taskQueueFactory.executorService);
        TaskQueueToken token = new TaskQueueToken(1);
        ((WeakHashMap) this.devices).put(token, computeFunction);
        return token;
    }

    /**
     * Opens an async trace section keyed by replyId, then wraps the message in a SupplierCall and
     * queues it on the handler's task queue, or on the default queue when there is no handler or
     * it has no queue of its own.
     */
    public final void dispatchScheduled(String channel, HandlerInfo handlerInfo, ByteBuffer byteBuffer, int replyId, long messageData) {
        MessengerTaskQueue taskQueue = handlerInfo != null ? handlerInfo.taskQueue : null;
        String label = SectionTracer.crop("PlatformChannel ScheduleHandler on " + channel);
        // API 29 and later take the public async-trace path; older releases use the reflective
        // lookup below.
        if (Build.VERSION.SDK_INT >= 29) {
            CameraCallbacks.beginAsyncSection(replyId, TraceHelper.truncateLabel(label));
        } else {
            String truncated = TraceHelper.truncateLabel(label);
            try {
                // Trace.asyncTraceBegin is hidden before API 29, so it is looked up reflectively.
                if (TraceHelper.asyncTraceBeginMethod == null) {
                    Class[] parameterTypes = {long.class, String.class, int.class};
                    TraceHelper.asyncTraceBeginMethod = Trace.class.getMethod("asyncTraceBegin", parameterTypes);
                }
                Method asyncTraceBegin = TraceHelper.asyncTraceBeginMethod;
                if (asyncTraceBegin == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                asyncTraceBegin.invoke(null, TraceHelper.traceTag, truncated, replyId);
            } catch (Exception exception) {
                TraceHelper.logFailure("asyncTraceBegin", exception);
            }
        }
        SupplierCall supplierCall = new SupplierCall(this, channel, replyId, handlerInfo, byteBuffer, messageData);
        (taskQueue == null ? (PlatformTaskQueue) this.callback : taskQueue).dispatch(supplierCall);
    }

    @Override
    public final void setMessageHandler(String channel, MessageHandler handler, TaskQueueToken token) {
        MessengerTaskQueue taskQueue;
        // A null handler unregisters the channel; buffered messages for that channel are left in
        // place.
        if (handler == null) {
            synchronized (this.pendingScan) {
                ((HashMap) this.service).remove(channel);
            }
            return;
        }
        // A token not produced by makeBackgroundTaskQueue, or one whose entry has been collected,
        // is logged as an error and the registration is ignored entirely.
        if (token != null) {
            taskQueue = (MessengerTaskQueue) ((WeakHashMap) this.devices).get(token);
            if (taskQueue == null) {
                flutterlog.Logger.error("Unrecognized TaskQueue, use BinaryMessenger to create your TaskQueue (ex makeBackgroundTaskQueue).");
                return;
            }
        } else {
            taskQueue = null;
        }
        List list;
        // Registering the handler and taking the buffered list happen under one lock, so the list
        // is removed exactly once and later registrations find nothing to replay.
        synchronized (this.pendingScan) {
            ((HashMap) this.service).put(channel, new HandlerInfo(handler, taskQueue));
            list = (List) ((HashMap) this.scheduler).remove(channel);
            if (list == null) {
                return;
            }
        }
        // Deliver messages that arrived before a handler was registered.
        for (BufferedMessageInfo bufferedMessage : (List<BufferedMessageInfo>) list) {
            dispatchScheduled(channel, (HandlerInfo) ((HashMap) this.service).get(channel), bufferedMessage.message, bufferedMessage.replyId, bufferedMessage.messageData);
        }
    }

    @Override
    public final void send(String channel, ByteBuffer byteBuffer) {
        // One-way send: no callback is stored, but a reply id is still consumed.
        send(channel, byteBuffer, null);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        try {
            // A "scope" call switches the active scope. Only when it differs from the current one
            // (a missing argument counts as "") does it bump the generation, mark the active job
            // cancelled, close the connection, stop any scan and queue DispatchTask with the
            // previous scope; for example switching "a" to "b" passes "a".
            boolean isScope = call.method.equals("scope");
            String scope = "";
            if (isScope) {
                String requestedScope = (String) call.argument("scope");
                if (requestedScope != null) {
                    scope = requestedScope;
                }
                if (!Intrinsics.areEqual(((CommandChannel) this.service).scope, scope)) {
                    String previousScope = ((CommandChannel) this.service).scope;
                    ((CommandChannel) this.service).scope = scope;
                    CommandChannel commandChannel = (CommandChannel) this.service;
                    commandChannel.generation.incrementAndGet();
                    String activeJobId = commandChannel.activeJobId;
                    if (activeJobId != null) {
                        commandChannel.cancelledIds.add(activeJobId);
                    }
                    commandChannel.close(commandChannel.connection);
                    stopScanning();
                    ((CommandChannel) this.service).executor.execute(new DispatchTask(8, this, previousScope));
                }
                ((CommandChannel) this.service).foreground = Intrinsics.areEqual(call.argument("foreground"), Boolean.TRUE);
                ((Listener) result).success(null);
                return;
            }
            // Every other method first applies its own scope argument, defaulting to "", before
            // being handled.
            String scopeArgument = (String) call.argument("scope");
            if (scopeArgument == null) {
                scopeArgument = "";
            }
            ((CommandChannel) this.service).applyScope(scopeArgument);
            if (call.method.equals("permissions")) {
                requestPermissions((Listener) result);
                return;
            }
            // A scan whose transport is "tcp" is not handled here and falls through to the
            // PrintCommandTask at the end.
            if (call.method.equals("scan") && !Intrinsics.areEqual(call.argument("transport"), "tcp")) {
                startScan((Listener) result);
                return;
            }
            if (call.method.equals("stopScan")) {
                stopScanning();
                ((Listener) result).success(null);
                return;
            }
            // Same cancellation sequence as a scope change, but without stopping a running scan.
            if (call.method.equals("disconnect")) {
                CommandChannel commandChannel = (CommandChannel) this.service;
                commandChannel.generation.incrementAndGet();
                String activeJobId = commandChannel.activeJobId;
                if (activeJobId != null) {
                    commandChannel.cancelledIds.add(activeJobId);
                }
                commandChannel.close(commandChannel.connection);
                ((Listener) result).success(null);
                return;
            }
            // Opens this app's system details screen so the user can grant permissions by hand.
            if (call.method.equals("settings")) {
                ((Activity) this.host).startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ((Activity) this.host).getPackageName())));
                ((Listener) result).success(null);
                return;
            }
            String id = (String) call.argument("id");
            if (id == null) {
                id = "";
            }
            // Cancel and discard first mark the id in both sets, so an already running job can see
            // it, and then still go on to PrintCommandTask like any other call.
            if (call.method.equals("cancel") || call.method.equals("discardIntent")) {
                CommandChannel commandChannel = (CommandChannel) this.service;
                commandChannel.cancelledIds.add(id);
                commandChannel.discardedIds.add(id);
            }
            ((CommandChannel) this.service).executor.execute(new PrintCommandTask(this, scopeArgument, call, id, (Listener) result, 0));
        } catch (Exception exception) {
            String message = exception.getMessage();
            String errorMessage = message == null ? "打印操作失败" : message;
            ((Listener) result).error("PRINTER", errorMessage, null);
        }
    }

    @Override
    public final void setMessageHandler(String channel, MessageHandler handler) {
        // Registers without a token, so messages for this channel run on the default queue.
        setMessageHandler(channel, handler, null);
    }

    /**
     * Merges one sighting into the device cache under its transport and lowercased address. Fresh
     * name, advertised name and class replace cached ones only when non-empty or non-zero; UUIDs
     * from the cache, the device and the scan are joined, blanks dropped and duplicates removed in
     * first-seen order, so cached [A], device [A, B], scanned ["", C] gives [A, B, C].
     */
    public static final void cacheDevice(BluetoothPrinterHandler handler, BluetoothDevice bluetoothDevice, String transport, String advertisedName, List scannedUuids) throws JSONException {
        String address = bluetoothDevice.getAddress();
        String key = buildDeviceKey(0, transport, address);
        // 12 is BluetoothDevice.BOND_BONDED.
        boolean paired = bluetoothDevice.getBondState() == 12;
        // Profile describing this device, used only to ask CommandChannel for its connection
        // state.
        JSONObject profile = new JSONObject().put("transport", transport).put("address", bluetoothDevice.getAddress());
        Map deviceMap = deviceToMap(bluetoothDevice);
        Object deviceUuidsValue = deviceMap.get("service_uuids");
        List deviceUuids = deviceUuidsValue instanceof List ? (List) deviceUuidsValue : null;
        if (deviceUuids == null) {
            deviceUuids = EmptyList.INSTANCE;
        }
        ArrayList<String> deviceUuidStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deviceUuids, 10));
        for (Object uuid : deviceUuids) {
            deviceUuidStrings.add(String.valueOf(uuid));
        }
        // The read-merge-write runs under the cache's monitor, the same one listDevices holds
        // while reading cached entries.
        synchronized (handler.devices) {
            Map cached = (Map) handler.devices.get(key);
            Object cachedNameValue = cached != null ? cached.get("name") : null;
            String cachedName = cachedNameValue instanceof String ? (String) cachedNameValue : null;
            if (cachedName == null) {
                cachedName = "";
            }
            Object cachedAdvertisedValue = cached != null ? cached.get("advertised_name") : null;
            String cachedAdvertisedName = cachedAdvertisedValue instanceof String ? (String) cachedAdvertisedValue : null;
            if (cachedAdvertisedName == null) {
                cachedAdvertisedName = "";
            }
            Object cachedUuidsValue = cached != null ? cached.get("service_uuids") : null;
            List cachedUuids = cachedUuidsValue instanceof List ? (List) cachedUuidsValue : null;
            if (cachedUuids == null) {
                cachedUuids = EmptyList.INSTANCE;
            }
            ArrayList<String> cachedUuidStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cachedUuids, 10));
            for (Object uuid : cachedUuids) {
                cachedUuidStrings.add(String.valueOf(uuid));
            }
            Object cachedClassValue = cached != null ? cached.get("bluetooth_class") : null;
            int cachedClass = cachedClassValue instanceof Number ? ((Number) cachedClassValue).intValue() : 0;
            Object deviceClassValue = deviceMap.get("bluetooth_class");
            int deviceClass = deviceClassValue instanceof Number ? ((Number) deviceClassValue).intValue() : 0;
            String name = bluetoothDevice.getName();
            if (name == null) {
                name = "";
            }
            List<String> allUuids = CollectionsKt.plus(CollectionsKt.plus(cachedUuidStrings, deviceUuidStrings), (List<String>) scannedUuids);
            ArrayList nonEmptyUuids = new ArrayList();
            int size = allUuids.size();
            int index = 0;
            while (index < size) {
                Object uuid = allUuids.get(index);
                index++;
                if (((String) uuid).length() > 0) {
                    nonEmptyUuids.add(uuid);
                }
            }
            // toSet keeps insertion order, so cached UUIDs stay ahead of newly seen ones.
            List uniqueUuids = CollectionsKt.toList(CollectionsKt.toSet(nonEmptyUuids));
            ConcurrentHashMap cache = (ConcurrentHashMap) handler.devices;
            // Fresh values win; cached ones fill the gaps.
            Pair namePair = new Pair("name", name.length() != 0 ? name : cachedName);
            Pair advertisedPair = new Pair("advertised_name", advertisedName.length() != 0 ? advertisedName : cachedAdvertisedName);
            Pair addressPair = new Pair("address", bluetoothDevice.getAddress());
            Pair transportPair = new Pair("transport", transport);
            Pair pairedPair = new Pair("paired", Boolean.valueOf(paired));
            // Unpaired devices are always reported as "found"; only bonded ones get a real
            // connection state.
            String state = paired ? ((CommandChannel) handler.service).connectionState(profile) : "found";
            Pair statePair = new Pair("state", state);
            // A class of 0 from the device keeps the cached class, so a later sighting without
            // class data does not erase it.
            Pair classPair = new Pair("bluetooth_class", Integer.valueOf(deviceClass != 0 ? deviceClass : cachedClass));
            Pair uuidsPair = new Pair("service_uuids", uniqueUuids);
            // The whole entry is replaced with a new map, so every key is rewritten on each
            // sighting.
            cache.put(key, MapsKt.mapOf(namePair, advertisedPair, addressPair, transportPair, pairedPair, statePair, classPair, uuidsPair));
        }
    }

    /** Builds "transport:address:port"; the port only counts for tcp. */
    public static String buildDeviceKey(int port, String protocol, String address) {
        // Lowercasing makes mixed-case addresses share a key: (9100, "ble", "AA:BB") gives
        // "ble:aa:bb:0", while (9100, "tcp", "Host") gives "tcp:host:9100".
        return protocol + ":" + address.toLowerCase(Locale.ROOT) + ":" + (protocol.equals("tcp") ? port : 0);
    }

    /**
     * API 31 and later need the two nearby-device permissions; older releases need fine location
     * for discovery.
     */
    public static String[] requiredPermissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
        }
        return new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    }

    /**
     * Answers true at once when every required permission is granted (0 is PERMISSION_GRANTED).
     * Otherwise it asks only for the missing ones, keeping the listener to answer when the result
     * arrives; a request already pending makes it call Logger.fail instead of starting a second
     * one.
     */
    public void requestPermissions(Listener listener) {
        Activity activity = (Activity) this.host;
        String[] permissions = requiredPermissions();
        ArrayList missing = new ArrayList();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != 0) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.success(Boolean.TRUE);
            return;
        }
        if ((Listener) this.pending == null) {
            this.pending = listener;
            activity.requestPermissions((String[]) missing.toArray(new String[0]), this.nextId);
            return;
        }
        Logger.fail("请先处理系统权限请求");
    }

    public void startScan(Listener listener) throws JSONException {
        Activity activity = (Activity) this.host;
        // Scanning is refused while a send is in progress, and then if any required permission is
        // missing.
        if (!((CommandChannel) this.service).sending.get()) {
            String[] permissions = requiredPermissions();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != 0) {
                    Logger.fail("请允许附近设备权限（旧版 Android 为定位权限）");
                    return;
                }
            }
            // Ends any previous scan first, which answers that scan's listener with the cache as
            // it stood before the clear below.
            stopScanning();
            Object systemService = activity.getSystemService("bluetooth");
            BluetoothAdapter adapter = ((BluetoothManager) systemService).getAdapter();
            if (adapter != null && adapter.isEnabled()) {
                ((ConcurrentHashMap) this.devices).clear();
                // Bonded devices are seeded with no scanned UUIDs: type 2 gets only a "ble" entry,
                // type 3 gets both "classic" and "ble", and any other type gets only "classic".
                for (BluetoothDevice bluetoothDevice : adapter.getBondedDevices()) {
                    int type = bluetoothDevice.getType();
                    EmptyList noUuids = EmptyList.INSTANCE;
                    // Type 2 is LE only, 3 is dual mode.
                    if (type != 2) {
                        cacheDevice(this, bluetoothDevice, "classic", "", noUuids);
                    }
                    if (bluetoothDevice.getType() == 2 || bluetoothDevice.getType() == 3) {
                        cacheDevice(this, bluetoothDevice, "ble", "", noUuids);
                    }
                }
                this.receiver = new DeviceEventReceiver(this, 2);
                IntentFilter intentFilter = new IntentFilter("android.bluetooth.device.action.FOUND");
                DeviceEventReceiver deviceEventReceiver = (DeviceEventReceiver) this.receiver;
                // From API 33 registration goes through ReceiverCompat; earlier releases use the
                // plain registerReceiver call.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(activity, deviceEventReceiver, intentFilter);
                } else {
                    activity.registerReceiver(deviceEventReceiver, intentFilter);
                }
                BleScanCallback bleScanCallback = new BleScanCallback(this, 1);
                this.callback = bleScanCallback;
                Object leScanResult;
                try {
                    // 2 is ScanSettings.SCAN_MODE_LOW_LATENCY.
                    ScanSettings settings = new ScanSettings.Builder().setScanMode(2).build();
                    BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
                    Unit started;
                    if (bluetoothLeScanner != null) {
                        // A null filter list makes the LE scan report every advertising device.
                        bluetoothLeScanner.startScan(null, settings, bleScanCallback);
                        started = Unit.INSTANCE;
                    } else {
                        started = null;
                    }
                    // True only when the adapter had an LE scanner to start; an exception becomes
                    // a Failure and counts as not started.
                    leScanResult = Boolean.valueOf(started != null);
                } catch (Throwable th) {
                    leScanResult = new Result.Failure(th);
                }
                boolean leScanStarted = (Boolean) (leScanResult instanceof Result.Failure ? Boolean.FALSE : leScanResult);
                Object discoveryResult;
                try {
                    discoveryResult = Boolean.valueOf(adapter.startDiscovery());
                } catch (Throwable th) {
                    discoveryResult = new Result.Failure(th);
                }
                // Discovery that throws or returns false counts as not started; the scan goes
                // ahead if at least one of the two methods began.
                boolean discoveryStarted = (Boolean) (discoveryResult instanceof Result.Failure ? Boolean.FALSE : discoveryResult);
                this.pendingScan = listener;
                // Fails only when neither method started, for example when there is no LE scanner
                // and startDiscovery returns false.
                if (!discoveryStarted && !leScanStarted) {
                    // The listener is cleared before stopScanning so it receives this error once
                    // and not the device list as well.
                    this.pendingScan = null;
                    stopScanning();
                    listener.error("PRINTER", "蓝牙搜索未启动，请检查蓝牙开关和定位设置后重试", null);
                    return;
                }
                ((Handler) this.scheduler).postDelayed(new DispatchTask(7, this, listener), 8000L);
                return;
            }
            // Reached when the device has no Bluetooth adapter or it is switched off.
            Logger.fail("请先打开手机蓝牙");
            return;
        }
        Logger.fail("发送期间不能扫描设备");
    }

    public void stopScanning() {
        Activity activity = (Activity) this.host;
        ((AtomicInteger) ((NsdSession) this.session).counter).incrementAndGet();
        // Each teardown step catches its own errors, so a failure in one step does not skip the
        // ones after it.
        Object adapterResult;
        try {
            Object systemService = activity.getSystemService("bluetooth");
            adapterResult = ((BluetoothManager) systemService).getAdapter();
        } catch (Throwable th) {
            adapterResult = new Result.Failure(th);
        }
        BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) (adapterResult instanceof Result.Failure ? null : adapterResult);
        if (bluetoothAdapter != null) {
            try {
                bluetoothAdapter.cancelDiscovery();
            } catch (Throwable ignored) {
            }
        }
        BleScanCallback bleScanCallback = (BleScanCallback) this.callback;
        if (bleScanCallback != null && bluetoothAdapter != null) {
            try {
                BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(bleScanCallback);
                }
            } catch (Throwable ignored) {
            }
        }
        // Clearing the callback and receiver makes a second stopScanning skip the stopScan and
        // unregister calls.
        this.callback = null;
        DeviceEventReceiver deviceEventReceiver = (DeviceEventReceiver) this.receiver;
        if (deviceEventReceiver != null) {
            try {
                activity.unregisterReceiver(deviceEventReceiver);
            } catch (Throwable ignored) {
            }
        }
        this.receiver = null;
        // The pending listener is taken and cleared before being answered with a snapshot of the
        // cache, so repeated stops answer it only once.
        Listener listener = (Listener) this.pendingScan;
        this.pendingScan = null;
        if (listener != null) {
            listener.success(CollectionsKt.toList(((ConcurrentHashMap) this.devices).values()));
        }
    }

    /**
     * Builds an insertion-ordered map keyed by buildDeviceKey: bonded devices first, only when all
     * permissions are granted, then cached sightings not already present, then saved profiles for
     * the scope, which update or add entries. The values are returned in that order.
     */
    public List listDevices(String scope) throws IOException, NoSuchAlgorithmException, JSONException {
        LinkedHashMap entries = new LinkedHashMap();
        boolean granted = true;
        for (String permission : requiredPermissions()) {
            if (((Activity) this.host).checkSelfPermission(permission) != 0) {
                granted = false;
                break;
            }
        }
        Object systemService = ((Activity) this.host).getSystemService("bluetooth");
        BluetoothAdapter adapter = ((BluetoothManager) systemService).getAdapter();
        Set bondedDevices;
        if (granted) {
            bondedDevices = adapter != null ? adapter.getBondedDevices() : null;
            if (bondedDevices == null) {
                bondedDevices = EmptySet.INSTANCE;
            }
        } else {
            bondedDevices = EmptySet.INSTANCE;
        }
        for (BluetoothDevice bluetoothDevice : (Set<BluetoothDevice>) bondedDevices) {
            Map deviceMap = deviceToMap(bluetoothDevice);
            // Same type rule as startScan: type 2 is listed only as "ble", type 3 as both
            // transports, every other type only as "classic".
            if (bluetoothDevice.getType() != 2) {
                JSONObject classicProfile = new JSONObject().put("transport", "classic").put("address", bluetoothDevice.getAddress());
                String address = bluetoothDevice.getAddress();
                String classicKey = buildDeviceKey(0, "classic", address);
                String name = bluetoothDevice.getName();
                if (name == null) {
                    name = "";
                }
                Pair[] pairs = new Pair[5];
                pairs[0] = new Pair("name", name);
                pairs[1] = new Pair("address", bluetoothDevice.getAddress());
                pairs[2] = new Pair("transport", "classic");
                pairs[3] = new Pair("paired", Boolean.TRUE);
                pairs[4] = new Pair("state", ((CommandChannel) this.service).connectionState(classicProfile));
                // The device's class and UUIDs are added to the five base fields; no keys overlap,
                // so both sets survive.
                entries.put(classicKey, MapsKt.plus(MapsKt.mapOf(pairs), deviceMap));
            }
            if (bluetoothDevice.getType() == 2 || bluetoothDevice.getType() == 3) {
                JSONObject bleProfile = new JSONObject().put("transport", "ble").put("address", bluetoothDevice.getAddress());
                String address = bluetoothDevice.getAddress();
                String bleKey = buildDeviceKey(0, "ble", address);
                String name = bluetoothDevice.getName();
                if (name == null) {
                    name = "";
                }
                Pair[] pairs = new Pair[5];
                pairs[0] = new Pair("name", name);
                pairs[1] = new Pair("address", bluetoothDevice.getAddress());
                pairs[2] = new Pair("transport", "ble");
                pairs[3] = new Pair("paired", Boolean.TRUE);
                pairs[4] = new Pair("state", ((CommandChannel) this.service).connectionState(bleProfile));
                entries.put(bleKey, MapsKt.plus(MapsKt.mapOf(pairs), deviceMap));
            }
        }
        // Holding the cache's monitor keeps this read from overlapping a merge in cacheDevice.
        synchronized (this.devices) {
            for (Object value : ((ConcurrentHashMap) this.devices).values()) {
                Map entry = (Map) value;
                Object addressValue = entry.get("address");
                String address = addressValue instanceof String ? (String) addressValue : null;
                if (address == null) {
                    continue;
                }
                Object transportValue = entry.get("transport");
                String transport = transportValue instanceof String ? (String) transportValue : null;
                // Cached entries without a transport are treated as classic when building their
                // key.
                if (transport == null) {
                    transport = "classic";
                }
                // Bonded entries win over cached sightings that share the same key.
                entries.putIfAbsent(buildDeviceKey(0, transport, address), entry);
            }
        }
        JSONArray profiles = ((CommandChannel) this.service).profileStore().read(scope).optJSONArray("profiles");
        // A missing "profiles" array gives a count of 0, so no saved profiles are merged.
        int count = profiles != null ? profiles.length() : 0;
        for (int index = 0; index < count; index++) {
            JSONObject profile = profiles.getJSONObject(index);
            String transport = profile.optString("transport");
            String address = profile.optString("address");
            // Port defaults to 9100; it only affects the key for tcp profiles.
            int port = profile.optInt("port", 9100);
            boolean paired;
            // Bluetooth profiles count as paired only when a bonded device has the same address,
            // compared ignoring case; tcp profiles, and any profile when permissions are missing,
            // are marked paired.
            if (!Intrinsics.areEqual(transport, "tcp") && granted) {
                paired = false;
                for (Object bonded : bondedDevices) {
                    if (StringsKt.equals(((BluetoothDevice) bonded).getAddress(), address, true)) {
                        paired = true;
                        break;
                    }
                }
            } else {
                paired = true;
            }
            String key = buildDeviceKey(port, transport, address);
            Map existing = (Map) entries.get(key);
            Object nameValue = existing != null ? existing.get("name") : null;
            String name = nameValue instanceof String ? (String) nameValue : null;
            // An empty name from the existing entry counts as missing, so the saved profile's name
            // is used instead.
            if (name != null && name.length() <= 0) {
                name = null;
            }
            if (name == null) {
                name = profile.optString("name");
            }
            if (existing == null) {
                existing = MapsKt.emptyMap();
            }
            Pair[] pairs = new Pair[7];
            pairs[0] = new Pair("name", name);
            pairs[1] = new Pair("address", address);
            pairs[2] = new Pair("port", Integer.valueOf(port));
            pairs[3] = new Pair("transport", transport);
            pairs[4] = new Pair("paired", Boolean.valueOf(paired));
            pairs[5] = new Pair("configured", Boolean.TRUE);
            // A Bluetooth profile without permissions reports "permission"; every other profile
            // asks CommandChannel for its connection state.
            pairs[6] = new Pair("state", !granted && !transport.equals("tcp") ? "permission" : ((CommandChannel) this.service).connectionState(profile));
            // Profile fields override the existing entry's values for the same keys, while keys
            // like service_uuids from a bonded or cached entry are kept.
            entries.put(key, MapsKt.plus(existing, MapsKt.mapOf(pairs)));
        }
        return CollectionsKt.toList(entries.values());
    }

    /**
     * Printer-role constructor: shares the activity's CommandChannel and posts timeouts on the
     * main looper.
     */
    public BluetoothPrinterHandler(MainActivity mainActivity) {
        this.host = mainActivity;
        this.service = CommandChannel.Companion.getInstance(mainActivity);
        this.scheduler = new Handler(Looper.getMainLooper());
        this.devices = new ConcurrentHashMap();
        // Starts at a fixed value and is never incremented in this role, so every permission
        // request uses the same request code.
        this.nextId = 22901;
        this.session = new NsdSession(Objects.requireNonNull(mainActivity.getApplicationContext()));
    }
}
