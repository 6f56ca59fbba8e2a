// Stand-in for the scanner SDK's native core (libScannerSDKNative): a Robolectric shadow of ScannerJni doing the core's work in Java.
package scannercore;

import com.weltetra.scannersdk.TransportType;
import com.weltetra.scannersdk.adapter.ble.BleManager;
import com.weltetra.scannersdk.internal.NativeCallbacks;
import com.weltetra.scannersdk.jni.ScannerJni;
import com.weltetra.scannersdk.model.BleScanIssue;
import com.weltetra.scannersdk.model.DeviceCapabilitySummary;
import com.weltetra.scannersdk.model.DeviceModelId;
import com.weltetra.scannersdk.model.DeviceModelIdKt;
import com.weltetra.scannersdk.model.DeviceModelProfile;
import com.weltetra.scannersdk.model.DeviceSupportStatus;
import com.weltetra.scannersdk.model.DiscoveryFailure;
import com.weltetra.scannersdk.model.DiscoveryFailureCode;
import com.weltetra.scannersdk.model.SupportedDeviceModel;
import com.weltetra.scannersdk.model.TransportIssue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import app.ble.BleServices;
import app.ble.GattChannel;

/**
 * Keeps the core's bookkeeping in Java: sessions by handle and address, their states (0 IDLE .. 4 READY,
 * 7 DISCONNECTED), discovery matched against the supported models' service UUIDs and name hints,
 * connect through BleManager and wait-until-ready, and the bytes a device notifies cut into scan
 * events at the terminator. Events go up through NativeCallbacks, as the core's would.
 */
@Implements(ScannerJni.class)
public class ShadowScannerJni {
    /** The ABI version this core speaks. */
    private static final int ABI_VERSION = 0x10000;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_READY = 4;
    private static final int STATE_DISCONNECTED = 7;
    /** Status codes of the core's own int answers. */
    private static final int ERROR_NO_SESSION = -1;
    private static final int ERROR_NOT_READY = -2;
    private static final int ERROR_TIMEOUT = -3;
    private static final int ERROR_NOT_INITIALIZED = -4;

    private static final Object lock = new Object();
    private static final Map<Long, Session> sessions = new LinkedHashMap<>();
    private static long nextHandle = 1;
    private static boolean initialized;
    private static boolean discovering;

    private static final class Session {
        final long handle;
        final String address;
        int state = STATE_CONNECTING;
        /** null: a scan ends at CR or LF (CRLF counts once); else this exact byte sequence ends it. */
        byte[] terminator;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        Session(long handle, String address) {
            this.handle = handle;
            this.address = address;
        }
    }

    @Resetter
    public static void reset() {
        synchronized (lock) {
            sessions.clear();
            nextHandle = 1;
            initialized = false;
            discovering = false;
        }
    }

    @Implementation
    protected boolean nativeIsAbiCompatible(int abiVersion) {
        return abiVersion == ABI_VERSION;
    }

    @Implementation
    protected int nativeInitialize() {
        synchronized (lock) {
            initialized = true;
        }
        return 0;
    }

    /** The up-calls are NativeCallbacks' static methods, which Java reaches without registration. */
    @Implementation
    protected int nativeRegisterCallbacks() {
        return initialized ? 0 : ERROR_NOT_INITIALIZED;
    }

    @Implementation
    protected int nativeShutdown() {
        synchronized (lock) {
            sessions.clear();
            discovering = false;
            initialized = false;
        }
        return 0;
    }

    /** Ends discovery and disconnects every session (each goes DISCONNECTED, its link dropped). */
    @Implementation
    protected int nativeRelease() {
        nativeStopDiscovery();
        List<Long> handles;
        synchronized (lock) {
            handles = new ArrayList<>(sessions.keySet());
        }
        for (long handle : handles) {
            nativeDisconnect(handle);
        }
        return 0;
    }

    @Implementation
    protected List<SupportedDeviceModel> nativeGetSupportedDeviceModels(int transport) {
        if (transport != TransportType.BLE_GATT.getValue()) {
            return new ArrayList<>();
        }
        List<String> serviceUuids = new ArrayList<>();
        for (Object channel : BleServices.services) {
            serviceUuids.add(((GattChannel) channel).serviceUuid.toString());
        }
        List<SupportedDeviceModel> models = new ArrayList<>();
        for (DeviceModelId id : DeviceModelId.values()) {
            String key = DeviceModelIdKt.displayName(id);
            // Only the product models, those a model key names; templates and UNKNOWN are not devices.
            if (DeviceModelId.Companion.fromModelKey(key) != id || id == DeviceModelId.UNKNOWN) {
                continue;
            }
            DeviceCapabilitySummary capability = new DeviceCapabilitySummary(key, key, false, false, false, false, false,
                    false, DeviceSupportStatus.UNKNOWN);
            DeviceModelProfile profile = new DeviceModelProfile(capability, serviceUuids, Collections.singletonList(key),
                    null, new ArrayList<>(), null, null);
            models.add(new SupportedDeviceModel(key, key, "", "", profile));
        }
        return models;
    }

    @Implementation
    protected int nativeStartDiscovery(int transportMask, String filter) {
        if ((transportMask & (1 << TransportType.BLE_GATT.getValue())) == 0) {
            return 0;
        }
        List<String> serviceUuids = new ArrayList<>();
        for (SupportedDeviceModel model : nativeGetSupportedDeviceModels(TransportType.BLE_GATT.getValue())) {
            for (String uuid : model.getProfile().getBleServiceUuids()) {
                if (!serviceUuids.contains(uuid)) {
                    serviceUuids.add(uuid);
                }
            }
        }
        synchronized (lock) {
            discovering = true;
        }
        int code = BleManager.startScanForDiscovery(serviceUuids.toArray(new String[0]), DeviceModelId.UNKNOWN.getValue());
        if (code != 0) {
            synchronized (lock) {
                discovering = false;
            }
        }
        return code;
    }

    @Implementation
    protected int nativeStopDiscovery() {
        synchronized (lock) {
            discovering = false;
        }
        BleManager.stopScan();
        return 0;
    }

    @Implementation
    protected void nativeReportBleDiscoveryPermissionDenied() {
        discoveryFailed(DiscoveryFailureCode.BLE_PERMISSION_DENIED,
                "BLE discovery failed: required Bluetooth permission is not granted", null, null, true);
    }

    @Implementation
    protected void nativeReportBleDiscoveryUnavailable(boolean unsupported, boolean disabled) {
        if (disabled) {
            discoveryFailed(DiscoveryFailureCode.BLE_ADAPTER_DISABLED, "BLE discovery failed: Bluetooth is off", null, null,
                    true);
        } else {
            discoveryFailed(DiscoveryFailureCode.BLE_SCANNER_UNAVAILABLE, "BLE discovery failed: no BLE scanner", null,
                    null, false);
        }
    }

    @Implementation
    protected void nativeReportBleDiscoveryAsyncFailure(int errorCode, int detailCode, boolean fallback) {
        // Android's scan error codes 1..6 are BleScanIssue's constants in order.
        BleScanIssue issue = detailCode >= 1 && detailCode <= 6 ? BleScanIssue.values()[detailCode - 1] : BleScanIssue.UNKNOWN;
        discoveryFailed(fallback ? DiscoveryFailureCode.BLE_FILTERED_SCAN_FALLBACK_FAILED
                : DiscoveryFailureCode.BLE_UNFILTERED_SCAN_FAILED, "BLE discovery failed: scan error " + detailCode, issue,
                detailCode, true);
    }

    private static void discoveryFailed(DiscoveryFailureCode code, String message, BleScanIssue issue, Integer platformCode,
            boolean recoverable) {
        synchronized (lock) {
            discovering = false;
        }
        NativeCallbacks.onDiscoveryFailure(new DiscoveryFailure(TransportType.BLE_GATT, code, message, issue, platformCode,
                recoverable));
    }

    /**
     * An advertisement is a device when one of its service UUIDs is a supported model's, or its name
     * starts with a model's name hint; the name picks the model, a UUID alone leaves it open ("").
     */
    @Implementation
    protected boolean nativeOnBleDiscoveryAdvertisement(String address, String name, String[] serviceUuids, int[] dataIds,
            int rssi, boolean hasRssi, String localName, byte[][] dataValues, String[] serviceDataUuids,
            byte[][] serviceDataValues, int connectable) {
        synchronized (lock) {
            if (!discovering) {
                return false;
            }
        }
        String modelKey = "";
        String reason = null;
        String deviceName = name != null && !name.isEmpty() ? name : localName;
        for (SupportedDeviceModel model : nativeGetSupportedDeviceModels(TransportType.BLE_GATT.getValue())) {
            for (String hint : model.getProfile().getBleNameHints()) {
                if (deviceName != null && deviceName.startsWith(hint)) {
                    modelKey = model.getModelKey();
                    reason = "name " + hint;
                }
            }
            if (reason == null) {
                for (String uuid : serviceUuids) {
                    if (containsIgnoreCase(model.getProfile().getBleServiceUuids(), uuid)) {
                        reason = "service " + uuid;
                    }
                }
            }
        }
        if (reason == null) {
            return false;
        }
        NativeCallbacks.onDiscoveredDevice(address, deviceName == null ? "" : deviceName,
                TransportType.BLE_GATT.getValue(), modelKey, reason, rssi, hasRssi, localName, serviceUuids, dataIds,
                dataValues, serviceDataUuids, serviceDataValues, connectable);
        return true;
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        for (String candidate : values) {
            if (candidate.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected long nativeConnectEx(String address, int transport, String modelKey, boolean autoReconnect) {
        if (transport != TransportType.BLE_GATT.getValue()) {
            return 0;
        }
        Session session;
        synchronized (lock) {
            if (!initialized) {
                return 0;
            }
            session = new Session(nextHandle++, address);
            sessions.put(session.handle, session);
        }
        NativeCallbacks.onSessionState(session.handle, STATE_CONNECTING);
        if (!BleManager.connect(address)) {
            close(session, STATE_DISCONNECTED);
            return 0;
        }
        return session.handle;
    }

    @Implementation
    protected int nativeWaitUntilReady(long handle, int timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (true) {
                Session session = sessions.get(handle);
                if (session == null) {
                    return ERROR_NOT_READY;
                }
                if (session.state == STATE_READY) {
                    return 0;
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return ERROR_TIMEOUT;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return ERROR_TIMEOUT;
                }
            }
        }
    }

    /** The GATT set-up is done (notifications on): the session is connected, and with no handshake, ready. */
    @Implementation
    protected int nativeOnBleReady(String address) {
        Session session = byAddress(address);
        if (session == null) {
            return ERROR_NO_SESSION;
        }
        setState(session, STATE_CONNECTED);
        setState(session, STATE_READY);
        return 0;
    }

    @Implementation
    protected int nativeOnBlePacket(String address, byte[] packet) {
        Session session = byAddress(address);
        if (session == null) {
            return ERROR_NO_SESSION;
        }
        List<byte[][]> scans = new ArrayList<>();
        synchronized (lock) {
            session.pending.write(packet, 0, packet.length);
            byte[] bytes = session.pending.toByteArray();
            int start = 0;
            int index = 0;
            while (index < bytes.length) {
                int end = terminatorLength(session.terminator, bytes, index);
                if (end == 0) {
                    index++;
                    continue;
                }
                if (index > start) {
                    scans.add(new byte[][] {Arrays.copyOfRange(bytes, start, index), Arrays.copyOfRange(bytes, start, index + end)});
                }
                index += end;
                start = index;
            }
            session.pending.reset();
            session.pending.write(bytes, start, bytes.length - start);
        }
        for (byte[][] scan : scans) {
            NativeCallbacks.onScanEvent(session.handle, System.currentTimeMillis(), 0, scan[0], scan[1]);
        }
        return 0;
    }

    /** How many bytes of the terminator start at index, or 0 when none does. */
    private static int terminatorLength(byte[] terminator, byte[] bytes, int index) {
        if (terminator == null) {
            if (bytes[index] == '\r') {
                return index + 1 < bytes.length && bytes[index + 1] == '\n' ? 2 : 1;
            }
            return bytes[index] == '\n' ? 1 : 0;
        }
        if (terminator.length == 0 || index + terminator.length > bytes.length) {
            return 0;
        }
        for (int i = 0; i < terminator.length; i++) {
            if (bytes[index + i] != terminator[i]) {
                return 0;
            }
        }
        return terminator.length;
    }

    @Implementation
    protected int nativeSetScanTextTerminator(long handle, byte[] terminator) {
        synchronized (lock) {
            Session session = sessions.get(handle);
            if (session == null) {
                return ERROR_NO_SESSION;
            }
            session.terminator = terminator == null || terminator.length == 0 ? null : terminator.clone();
        }
        return 0;
    }

    /** The link is lost: a failure with the transport issue its status tells, then DISCONNECTED. */
    @Implementation
    protected int nativeOnBleDisconnected(String address, int status) {
        Session session = byAddress(address);
        if (session == null) {
            return ERROR_NO_SESSION;
        }
        if (status != 0) {
            NativeCallbacks.onSessionFailure(session.handle, TransportType.BLE_GATT.ordinal(), issueOf(status).getValue(),
                    status, 1);
        }
        close(session, STATE_DISCONNECTED);
        return 0;
    }

    /** BleConnection's own codes (-10xx) and the GATT status the platform gives. */
    static TransportIssue issueOf(int status) {
        switch (status) {
            case -1001:
                return TransportIssue.BLE_SERVICE_DISCOVERY_START_FAILED;
            case -1002:
                return TransportIssue.BLE_SERVICE_DISCOVERY_FAILED;
            case -1003:
                return TransportIssue.BLE_NOTIFY_SERVICE_MISSING;
            case -1007:
                return TransportIssue.BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED;
            case -1009:
            case -1010:
            case 8: // GATT_CONN_TIMEOUT
                return TransportIssue.CONNECTION_TIMEOUT;
            default:
                return status > 0 ? TransportIssue.BLE_GATT_FAILURE : TransportIssue.PLATFORM_ERROR;
        }
    }

    @Implementation
    protected int nativeDisconnect(long handle) {
        Session session;
        synchronized (lock) {
            session = sessions.get(handle);
        }
        if (session == null) {
            return ERROR_NO_SESSION;
        }
        close(session, STATE_DISCONNECTED);
        BleManager.disconnect(session.address);
        return 0;
    }

    private static Session byAddress(String address) {
        synchronized (lock) {
            for (Session session : sessions.values()) {
                if (session.address.equals(address)) {
                    return session;
                }
            }
            return null;
        }
    }

    private static void setState(Session session, int state) {
        synchronized (lock) {
            session.state = state;
            lock.notifyAll();
        }
        NativeCallbacks.onSessionState(session.handle, state);
    }

    private static void close(Session session, int state) {
        synchronized (lock) {
            if (sessions.remove(session.handle) == null) {
                return;
            }
        }
        setState(session, state);
    }
}
