/*
 * Turns the primitive arguments the native core passes in into SDK model objects and routes them
 * into SessionManager. Command traces go to the global sessionEvents stream and also to a
 * per-session feed. Log lines and discovery reports go to global streams. Scan, failure,
 * initialization-stage and state reports are queued by session handle through enqueueSessionEvent,
 * each paired with its own callback object. Integer codes become enums through companion fromValue
 * lookups or the local state switch, and each Android Log call is wrapped so that a throwing
 * logger cannot stop the message from reaching logMessages.
 */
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

import scanner.session.ConnectionHandler;
import scanner.session.ConnectionState;
import scanner.session.SessionFailureEvent;
import scanner.session.SessionInitializationStage;
import scanner.session.SessionManager;
import scanner.session.SessionScanEvent;
import scanner.session.SessionStateAction;
import scanner.session.SessionStateEvent;
import scanner.session.TransportTypeCompanion;

import ranges.IndexIterator;
import ranges.IndexProgression;
import ranges.IndexRange;

import text.StringTrim;

// Entry points invoked by the native core.
public final class NativeCallbacks {
    /**
     * Single shared instance; the static callbacks use it only to reach the private toSessionState
     * helper.
     */
    public static final NativeCallbacks INSTANCE = new NativeCallbacks();

    private NativeCallbacks() {
    }

    /**
     * Each trace goes to the global event stream and also to the session's own feed if a session
     * is registered for the handle.
     */
    public static final void onCommandTrace(long sessionHandle, long timestampMs, long durationMs, int transportValue, String resolvedModelKey, int kindValue, int errorCode, boolean acknowledged, boolean requestAvailable, boolean responseAvailable, String operation, String entryKey, String semanticKey, String domainKey, int sourceValue, String requestText, String requestHex, String responseText, String responseHex) {
        // These three integer codes become enums before the trace is built, while the raw strings
        // and flags pass through unchanged.
        TransportType transportType = TransportTypeCompanion.fromValue(transportValue);
        CommandTraceKind traceKind = CommandTraceKind.Companion.fromValue(kindValue);
        CapabilityEntrySource entrySource = CapabilityEntrySource.Companion.fromValue(sourceValue);
        CommandTrace event = new CommandTrace(sessionHandle, timestampMs, durationMs, transportType, resolvedModelKey, traceKind, errorCode, acknowledged, requestAvailable, responseAvailable, operation, entryKey, semanticKey, domainKey, entrySource, requestText, requestHex, responseText, responseHex);
        SessionManager.sessionEvents.tryEmit(event);
        // A handle with no registered session gets only the global copy.
        ConnectionHandler handler = SessionManager.sessions.get(event.getSessionHandle());
        if (handler != null) {
            handler.commandTraceFeed.tryEmit(event);
        }
    }

    /**
     * Both branches add the prefix, so "link lost" becomes "core: link lost", and both push the
     * same string to logMessages; only the Android log priority differs.
     */
    public static final void onCoreLog(int level, String text) {
        // level 3 is logged as an error
        if (level == 3) {
            String message = "core: ".concat(text);
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable t) {
                // logging failures are ignored
            }
            // The early return keeps the debug branch below from logging the same line a second
            // time.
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
     * manufacturerIds pairs by index with manufacturerPayloads and serviceDataUuids with
     * serviceDataValues; a shorter second array, or a null element in it, throws.
     */
    public static final void onDiscoveredDevice(String address, String deviceName, int transport, String modelKey, String matchReason, int rssi, boolean hasRssi, String advertisementName, String[] serviceUuidArray, int[] manufacturerIds, byte[][] manufacturerPayloads, String[] serviceDataUuids, byte[][] serviceDataValues, int connectable) {
        // The log line is built and emitted before the blank check below, so it shows the reason
        // as received even when the event will carry null.
        StringBuilder builder = new StringBuilder("Discovery: ").append(address).append(" ").append(deviceName).append(" transport=")
                .append(transport).append(" model=").append(modelKey);
        String reasonText = matchReason;
        String message = CommandFormatter.appendToString(builder, " reason=", matchReason);
        // Guarded so that a throwing Log call cannot skip the emit and the map building that
        // follow.
        try {
            Log.d("ScannerSdk", message);
        } catch (Throwable t) {
            // logging failures are ignored
        }
        SessionManager.logMessages.tryEmit(message);
        if (StringTrim.isBlank(matchReason)) {
            reasonText = null;
        }
        // RSSI is boxed only when hasRssi is set, so a missing reading reaches the event as null
        // instead of the raw rssi value.
        Integer rssiValue = hasRssi ? Integer.valueOf(rssi) : null;
        List serviceUuids = ArraysKt.asList(serviceUuidArray);
        // Indices span 0 to manufacturerIds.length - 1, so manufacturerIds sets how many pairs are
        // read, and any extra payload entries are ignored.
        IndexProgression codeIndices = new IndexRange(0, manufacturerIds.length - 1, 1);
        int codeCapacity = MapBuilder.mapCapacity(CollectionsKt.collectionSizeOrDefault(codeIndices, 10));
        // Initial capacity comes from the index count and is never below 16; it only sizes the map
        // and does not limit how many entries it holds.
        int codeMapSize = codeCapacity < 16 ? 16 : codeCapacity;
        // LinkedHashMap keeps the ids in the order they were advertised.
        Map manufacturerData = new LinkedHashMap<>(codeMapSize);
        Iterator codeIterator = codeIndices.iterator();
        while (true) {
            IndexIterator indexIterator = (IndexIterator) codeIterator;
            if (!indexIterator.hasNext) {
                break;
            }
            int index = indexIterator.nextInt();
            // A repeated id overwrites the earlier payload but keeps the position of its first
            // insertion, as LinkedHashMap does on a re-put.
            Integer code = manufacturerIds[index];
            byte[] payload = manufacturerPayloads[index];
            // Each payload is copied, so the map never shares an array with the caller's byte[][].
            manufacturerData.put(code, Arrays.copyOf(payload, payload.length));
        }
        // Same index bound as above, driven here by serviceDataUuids.
        IndexProgression uuidIndices = new IndexRange(0, serviceDataUuids.length - 1, 1);
        int uuidCapacity = MapBuilder.mapCapacity(CollectionsKt.collectionSizeOrDefault(uuidIndices, 10));
        int uuidMapSize = uuidCapacity < 16 ? 16 : uuidCapacity;
        Map serviceData = new LinkedHashMap<>(uuidMapSize);
        Iterator uuidIterator = uuidIndices.iterator();
        while (true) {
            IndexIterator indexIterator = (IndexIterator) uuidIterator;
            if (!indexIterator.hasNext) {
                break;
            }
            int index = indexIterator.nextInt();
            String uuid = serviceDataUuids[index];
            byte[] value = serviceDataValues[index];
            // Same copying and duplicate rule as the manufacturer-data map, keyed by service UUID.
            serviceData.put(uuid, Arrays.copyOf(value, value.length));
        }
        // 0 and 1 map to false and true, anything else is unknown
        Boolean isConnectable;
        // Example: a connectable value of 2 reaches the event as null, not as true.
        if (connectable != 0) {
            if (connectable != 1) {
                isConnectable = null;
            } else {
                isConnectable = Boolean.TRUE;
            }
        } else {
            isConnectable = Boolean.FALSE;
        }
        // transport is forwarded as the raw int here, unlike the trace callback, which converts it
        // to TransportType.
        SessionManager.emitDiscoveredDevice(address, deviceName, transport, modelKey, reasonText, rssiValue, advertisementName, serviceUuids, manufacturerData, serviceData, isConnectable);
    }

    /**
     * The failure object comes from the caller already built and is forwarded unchanged.
     */
    public static final void onDiscoveryFailure(DiscoveryFailure failure) {
        SessionManager.reportDiscoveryFailure(failure);
    }

    /**
     * This method makes no copy of the byte arrays, unlike the discovery payloads; they go to the
     * event as passed in.
     */
    public static final void onScanEvent(long sessionHandle, long timestampMs, int barcodeType, byte[] textBytes, byte[] rawBytes) {
        SessionManager.enqueueSessionEvent(sessionHandle, new SessionScanEvent(timestampMs, barcodeType, textBytes, rawBytes), new RasterCallback(6));
    }

    public static final void onSessionFailure(long sessionHandle, int transportType, int transportIssue, int nativeCode, int nativeCodeValid) {
        // nativeCodeValid arrives as an int; any nonzero value means true.
        SessionManager.enqueueSessionEvent(sessionHandle, new SessionFailureEvent(transportType, transportIssue, nativeCode, nativeCodeValid != 0), new RasterCallback(7));
    }

    /**
     * All stage fields reach the event unconverted, and stage stays a raw int.
     */
    public static final void onSessionInitializationStage(long sessionHandle, String selectedModelKey, int stage, long timestampMs, long traceId, boolean success, int errorCode, String message) {
        SessionManager.enqueueSessionEvent(sessionHandle, new SessionInitializationStage(selectedModelKey, stage, timestampMs, traceId, success, errorCode, message), new RasterCallback(8));
    }

    public static final void onSessionState(long sessionHandle, int rawState) {
        // The raw state is translated before it is queued, so an unknown value is logged here and
        // still queued as ERROR.
        ConnectionState state = INSTANCE.toSessionState(rawState, sessionHandle);
        SessionManager.enqueueSessionEvent(sessionHandle, new SessionStateEvent(state), new SessionStateAction(sessionHandle));
    }

    /**
     * Maps codes 0 to 7 to fixed states. Any other value is reported rather than thrown: raw 9 on
     * handle 42 logs "Unknown session state handle=42 raw=9" as an error and yields ERROR.
     */
    private final ConnectionState toSessionState(int rawState, long sessionHandle) {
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
