package com.weltetra.scannersdk.internal;

import android.util.Log;

import camera.session.RasterCallback;

import com.weltetra.scannersdk.TransportType;
import com.weltetra.scannersdk.model.CapabilityEntrySource;
import com.weltetra.scannersdk.model.CommandTrace;
import com.weltetra.scannersdk.model.CommandTraceKind;
import com.weltetra.scannersdk.model.DiscoveryFailure;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import collections.MapBuilder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.camera2.CommandFormatter;

import scanner.session.CameraState;
import scanner.session.ConnectionState;
import scanner.session.ErrorEvent;
import scanner.session.SessionFailure;
import scanner.session.SessionInitializationStage;
import scanner.session.SessionManager;
import scanner.session.SessionStateAction;
import scanner.session.SessionStateEvent;
import scanner.session.TransportTypeCompanion;

import ranges.IndexIterator;
import ranges.IndexProgression;
import ranges.IndexRange;

import text.StringTrim;

// Entry points invoked by the native core.
public final class NativeCallbacks {
    public static final NativeCallbacks INSTANCE = new NativeCallbacks();

    private NativeCallbacks() {
    }

    /**
     * Each trace goes to the global event stream and also to the session's own feed if a camera
     * state is registered for the handle.
     */
    public static final void onCommandTrace(long sessionHandle, long commandCode, long sequence, int transportValue, String name, int kindValue, int resultCode, boolean argument, boolean completed, boolean status, String source, String request, String response, String error, int sourceValue, String method, String label, String remoteId, String group) {
        TransportType transportType = TransportTypeCompanion.fromValue(transportValue);
        CommandTraceKind traceKind = CommandTraceKind.Companion.fromValue(kindValue);
        CapabilityEntrySource entrySource = CapabilityEntrySource.Companion.fromValue(sourceValue);
        CommandTrace event = new CommandTrace(sessionHandle, commandCode, sequence, transportType, name, traceKind, resultCode, argument, completed, status, source, request, response, error, entrySource, method, label, remoteId, group);
        SessionManager.sessionEvents.tryEmit(event);
        // A handle with no registered camera state gets only the global copy.
        CameraState camera = (CameraState) SessionManager.sessions.get(event.getSessionHandle());
        if (camera != null) {
            camera.commandTraceFeed.tryEmit(event);
        }
    }

    /**
     * Every message reaches logMessages whatever the level; the level only chooses between Log.e
     * and Log.d.
     */
    public static final void onCoreLog(int level, String text) {
        // level 3 is logged as an error
        if (level == 3) {
            String message = "core: ".concat(text);
            // A failure inside Log must not stop the message from reaching logMessages.
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable t) {
                // logging failures are ignored
            }
            SessionManager.logMessages.tryEmit(message);
            return;
        }
        String message = "core: ".concat(text);
        try {
            Log.d("ScannerSdk", message);
        } catch (Throwable t) {
            // logging failures are ignored
        }
        SessionManager.logMessages.tryEmit(message);
    }

    /**
     * operationCodes pairs by index with payloads and portName with portValue; a shorter second
     * array, or a null element in it, throws.
     */
    public static final void onDiscoveredDevice(String address, String source, int transport, String model, String reason, int rssi, boolean hasRssi, String kind, String[] service, int[] operationCodes, byte[][] payloads, String[] portName, byte[][] portValue, int advertisement) {
        StringBuilder builder = new StringBuilder("Discovery: ").append(address).append(" ").append(source).append(" transport=")
                .append(transport).append(" model=").append(model);
        String reasonText = reason;
        // The log line uses the raw reason, before a blank reason is turned into null.
        String message = CommandFormatter.appendToString(builder, " reason=", reason);
        try {
            Log.d("ScannerSdk", message);
        } catch (Throwable t) {
            // logging failures are ignored
        }
        SessionManager.logMessages.tryEmit(message);
        if (StringTrim.isBlank(reason)) {
            reasonText = null;
        }
        // rssi is meaningful only when hasRssi is set; otherwise the device reports no signal
        // strength.
        Integer rssiValue = hasRssi ? Integer.valueOf(rssi) : null;
        List serviceUuids = ArraysKt.asList(service);
        // For an empty array the range is 0..-1, so no index is produced and the map stays empty.
        IndexProgression codeIndices = new IndexRange(0, operationCodes.length - 1, 1);
        int codeCapacity = MapBuilder.mapCapacity(CollectionsKt.collectionSizeOrDefault(codeIndices, 10));
        // The map is never sized below 16 buckets, however few codes arrive.
        int codeMapSize = codeCapacity < 16 ? 16 : codeCapacity;
        // Insertion order follows the native arrays; a repeated code keeps its first position but
        // takes the last payload.
        Map values = new LinkedHashMap<>(codeMapSize);
        Iterator codeIterator = codeIndices.iterator();
        while (true) {
            IndexIterator indexIterator = (IndexIterator) codeIterator;
            if (!indexIterator.hasNext) {
                break;
            }
            int index = indexIterator.nextInt();
            Integer code = operationCodes[index];
            byte[] payload = payloads[index];
            // Copied so the map holds its own bytes rather than the arrays passed in from native
            // code.
            values.put(code, Arrays.copyOf(payload, payload.length));
        }
        IndexProgression portIndices = new IndexRange(0, portName.length - 1, 1);
        int portCapacity = MapBuilder.mapCapacity(CollectionsKt.collectionSizeOrDefault(portIndices, 10));
        int portMapSize = portCapacity < 16 ? 16 : portCapacity;
        Map ports = new LinkedHashMap<>(portMapSize);
        Iterator portIterator = portIndices.iterator();
        while (true) {
            IndexIterator indexIterator = (IndexIterator) portIterator;
            if (!indexIterator.hasNext) {
                break;
            }
            int index = indexIterator.nextInt();
            String port = portName[index];
            byte[] value = portValue[index];
            // Same copying and duplicate rule as the operation-code map, keyed by port name.
            ports.put(port, Arrays.copyOf(value, value.length));
        }
        // 0 and 1 map to false and true, anything else is unknown
        Boolean advertised;
        if (advertisement != 0) {
            if (advertisement != 1) {
                advertised = null;
            } else {
                advertised = Boolean.TRUE;
            }
        } else {
            advertised = Boolean.FALSE;
        }
        SessionManager.emitDiscoveredDevice(address, source, transport, model, reasonText, rssiValue, kind, serviceUuids, values, ports, advertised);
    }

    public static final void onDiscoveryFailure(DiscoveryFailure failure) {
        SessionManager.reportDiscoveryFailure(failure);
    }

    public static final void onScanEvent(long sessionHandle, long eventType, int statusCode, byte[] payload, byte[] rawPayload) {
        // Session events are queued against their handle together with the callback that applies
        // them, rather than applied here.
        SessionManager.enqueueSessionEvent(sessionHandle, new ErrorEvent(eventType, statusCode, payload, rawPayload), new RasterCallback(6));
    }

    public static final void onSessionFailure(long sessionHandle, int category, int subcategory, int errorCode, int retryable) {
        // retryable arrives as an int; any nonzero value means true.
        SessionManager.enqueueSessionEvent(sessionHandle, new SessionFailure(category, subcategory, errorCode, retryable != 0), new RasterCallback(7));
    }

    public static final void onSessionInitializationStage(long sessionHandle, String stageName, int stageIndex, long startedAt, long finishedAt, boolean succeeded, int errorCode, String message) {
        SessionManager.enqueueSessionEvent(sessionHandle, new SessionInitializationStage(stageName, stageIndex, startedAt, finishedAt, succeeded, errorCode, message), new RasterCallback(8));
    }

    public static final void onSessionState(long sessionHandle, int rawState) {
        // An unknown raw state does not throw: it is logged with its handle and delivered as
        // ERROR.
        ConnectionState state = INSTANCE.toSessionState(rawState, sessionHandle);
        SessionManager.enqueueSessionEvent(sessionHandle, new SessionStateEvent(state), new SessionStateAction(sessionHandle));
    }

    private final ConnectionState toSessionState(int rawState, long sessionHandle) {
        // Codes 0 to 7 must match the state numbering the native core sends.
        switch (rawState) {
            case 0:
                return ConnectionState.IDLE;
            case 1:
                return ConnectionState.DISCOVERING;
            case 2:
                return ConnectionState.CONNECTING;
            case 3:
                return ConnectionState.CONNECTED;
            case 4:
                return ConnectionState.READY;
            case 5:
                return ConnectionState.BUSY;
            case 6:
                return ConnectionState.RECONNECTING;
            case 7:
                return ConnectionState.DISCONNECTED;
            default:
                String message = "Unknown session state handle=" + sessionHandle + " raw=" + rawState;
                try {
                    Log.e("ScannerSdk", message);
                } catch (Throwable th) {
                    // logging failures are ignored
                }
                SessionManager.logMessages.tryEmit(message);
                return ConnectionState.ERROR;
        }
    }
}
