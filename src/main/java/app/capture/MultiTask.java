/*
 * Bundles unrelated deferred operations behind one Callable2: registering a track in a
 * SampleTable, checking stream use-case support, announcing a ready SPP socket, dispatching to a
 * camera controller, unregistering camera availability callbacks, building a camera-to-size
 * mapping, and resetting a notification bridge. The two constructor arguments are stored untyped
 * and cast by caseIndex in run(), so the pair passed must match the index. Results are Unit, a
 * boxed Integer or Boolean, a CameraMapping, or null when track registration hits a
 * CloseException.
 */
package app.capture;

import android.bluetooth.BluetoothSocket;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.lifecycle.s_2;

import app.print.CameraIdKey;

import core.Unit;

import com.weltetra.scannersdk.jni.ScannerJni;

import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import collections.MapBuilder;

import hardware.CameraRegistry;
import hardware.SizeSupport;

import printer.PrinterResponseParser;

import video.Defaults;
import video.ProtocolHandler;
import video.Recording;
import video.SampleComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera2.CameraSession;

import scanner.session.SessionManager;

import muxer.CloseException;
import muxer.SampleTable;
import muxer.TrackEntry;
import muxer.TrackList;

import compat.CharacteristicsWrapper;

import camerautil.AvailabilityCallback;
import camerautil.AvailabilityListener;
import camerautil.CameraAvailability;
import camerautil.CameraController;
import camerautil.CharacteristicsProvider;

import app.printing.CameraCandidate;
import app.printing.CameraEntry;
import app.printing.CameraMapping;

import app.encoding.Preconditions2;

import app.printer2.NotificationBridge;

import app.camera.DispatchFunction;

import profiles.CameraCategory;
import profiles.CameraRegistryTable;
import profiles.CameraTable;

import recording.RecordingSession;

import scanner.spp.SppConnection;

/**
 * Deferred action; caseIndex selects which operation runs on first and second.
 */
public final class MultiTask implements functions.Callable2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public MultiTask(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object run() {
        int i = caseIndex;
        switch (i) {
            case 0: {
                RecordingSession recordingSession = (RecordingSession) first;
                MediaFormat mediaFormat = (MediaFormat) second;
                PrinterResponseParser printerResponseParser = (PrinterResponseParser) recordingSession.muxer;
                printerResponseParser.getClass();
                SampleTable sampleTable = (SampleTable) printerResponseParser.responseBuilder;
                Preconditions2.check(!printerResponseParser.awaitingStatus);
                try {
                    // The default of -Float.MAX_VALUE works as an absence marker: only a different
                    // value leads to fps metadata being written.
                    float floatOr = media.MediaFormatUtil.getFloatOr(mediaFormat, "capture-rate", -3.4028235E38F);
                    if (floatOr != -3.4028235E38F) {
                        HashMap formatMap = media.FormatLookup.map;
                        // Example: a rate of 30.0f has bits 0x41F00000 and is stored as bytes 41
                        // F0 00 00.
                        int floatBits = Float.floatToIntBits(floatOr);
                        // Big-endian bytes of the capture rate
                        byte[] bytes = {(byte) (floatBits >> 24), (byte) (floatBits >> 16),
                                (byte) (floatBits >> 8), (byte) floatBits};
                        sampleTable.addMetadata(new metadata.MetadataEntry("com.android.capture.fps", bytes, 23));
                    }
                    codec.CodecConfig codecConfig = media.MediaFormatUtil.toCodecConfig(mediaFormat);
                    TrackList trackList = sampleTable.trackList;
                    // Track ids come from a post-incremented counter: with nextTrackId at 2, the
                    // new track gets 2 and the counter moves to 3, so consecutive calls get
                    // distinct ids.
                    int i2 = sampleTable.nextTrackId;
                    sampleTable.nextTrackId = i2 + 1;
                    trackList.getClass();
                    TrackEntry trackEntry = new TrackEntry(i2, codecConfig);
                    List list = trackList.entries;
                    list.add(trackEntry);
                    // The list is re-sorted with SampleComparator(1) after every insert, so its
                    // order follows that comparator rather than the order of insertion.
                    Collections.sort(list, new SampleComparator(1));
                    // The same TrackEntry object is placed in both the sorted list and pending.
                    sampleTable.pending.add(trackEntry);
                    return Integer.valueOf(i2);
                } catch (CloseException e) {
                    // No id is returned and the task yields null, though nextTrackId may already
                    // have advanced if the failure came after the increment.
                    s_2.l(e);
                    return null;
                }
            }
            case 1: {
                CameraSession cameraSession = (CameraSession) first;
                List list2 = (List) second;
                Defaults defaults = settings.ConfigRegistry.defaults;
                CharacteristicsWrapper characteristicsWrapper = cameraSession.characteristics;
                characteristicsWrapper.getClass();
                boolean z = false;
                // SCALER_AVAILABLE_STREAM_USE_CASES exists only from API 33, so older devices
                // always get false.
                if (Build.VERSION.SDK_INT >= 33) {
                    CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                    key.getClass();
                    long[] jArr = (long[]) ((CharacteristicsProvider) characteristicsWrapper).get(key);
                    // A null or empty use-case array also gives false. With a non-empty array, an
                    // empty list2 gives true, because the loop exits at once.
                    if (jArr != null && jArr.length != 0) {
                        HashSet hashSet = new HashSet();
                        for (long j : jArr) {
                            hashSet.add(Long.valueOf(j));
                        }
                        Iterator it = list2.iterator();
                        // True only when every entry's use case is available
                        while (true) {
                            if (!it.hasNext()) {
                                z = true;
                                break;
                            }
                            // The value is looked up in a set of boxed Longs by equals, so it must
                            // itself be a Long to count as present.
                            Object value = ((ProtocolHandler) it.next()).valueSource.value();
                            if (!hashSet.contains(value)) {
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(z);
            }
            case 2:
                SppConnection sppConnection = (SppConnection) first;
                BluetoothSocket bluetoothSocket = (BluetoothSocket) second;
                // Acts only while the connection is open and its socket is still the one this task
                // was built with, so a callback for a closed or replaced socket does nothing.
                if (!sppConnection.closed.get() && sppConnection.socket == bluetoothSocket) {
                    String str = sppConnection.deviceName;
                    // The same message goes to Log and to SessionManager.logMessages; the native
                    // call receives only the device name.
                    String concat = "SPP ready: ".concat(str);
                    try {
                        Log.d("ScannerSdk", concat);
                    } catch (Throwable e) {
                        // Logging failures are ignored
                    }
                    SessionManager sessionManager = SessionManager.INSTANCE;
                    SessionManager.logMessages.log(concat);
                    ScannerJni.INSTANCE.nativeOnSppReady(str);
                }
                return Unit.INSTANCE;
            // Forwards the controller to the dispatch function and discards whatever invoke
            // returns.
            case 3: {
                ((DispatchFunction) first).invoke((CameraController) second);
                return Unit.INSTANCE;
            }
            // Cases 4, 5 and 6 each unregister an availability callback. Case 5 reaches the
            // CameraManager through its CameraAvailability wrapper, while cases 4 and 6 take it
            // directly and differ only in the listener type.
            case 4:
                ((CameraManager) first).unregisterAvailabilityCallback((AvailabilityListener) second);
                return Unit.INSTANCE;
            case 5: {
                CameraAvailability cameraAvailability = (CameraAvailability) first;
                AvailabilityCallback availabilityCallback = (AvailabilityCallback) second;
                cameraAvailability.manager.unregisterAvailabilityCallback(availabilityCallback);
                return Unit.INSTANCE;
            }
            case 6:
                ((CameraManager) first).unregisterAvailabilityCallback((AvailabilityCallback) second);
                return Unit.INSTANCE;
            // Builds the mapping in stages and returns an empty CameraMapping as soon as a stage
            // finds nothing: no SizeSupport for the camera id, no recording keys, no overlap with
            // profiled keys, or no candidate with a usable size.
            case 7: {
                CameraRegistry cameraRegistry = (CameraRegistry) first;
                CameraEntry cameraEntry = (CameraEntry) second;
                String str2 = cameraEntry.cameraId;
                Recording recording = cameraEntry.recording;
                cameraRegistry.getClass();
                SizeSupport sizeSupport = CameraRegistry.find(str2);
                if (sizeSupport == null) {
                    return new CameraMapping();
                }
                Set keys = recording.keys();
                if (keys.isEmpty()) {
                    return new CameraMapping();
                }
                String str3 = str2;
                LinkedHashMap tableEntries = CameraTable.entries;
                String label = CameraRegistryTable.label;
                Set set2 = new LinkedHashSet();
                // Collects the CameraIdKeys whose category maps list at least one entry for this
                // camera id. A missing set is skipped and an empty set adds nothing, so such keys
                // stay out.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) CameraRegistryTable.allProfiles$delegate.getValue()).entrySet()) {
                    CameraIdKey cameraIdKey = (CameraIdKey) entry.getKey();
                    CameraCategory cameraCategory = (CameraCategory) entry.getValue();
                    cameraCategory.getClass();
                    List list3 = new ArrayList();
                    for (Map map : (Collection<Map>) cameraCategory.categories.values()) {
                        Set set3 = (Set) map.get(str3);
                        if (set3 != null) {
                            list3.addAll(set3);
                        }
                    }
                    if (!list3.isEmpty()) {
                        set2.add(cameraIdKey);
                    }
                }
                // Only keys that are both recorded and profiled for this camera remain; they
                // become the first part of the mapping.
                Set intersect = ListUtils.intersect(keys, set2);
                if (intersect.isEmpty()) {
                    return new CameraMapping();
                }
                // The sizes from listFor(34) go into a HashSet, so each candidate size is checked
                // by equality.
                List listFor = recording.listFor(34);
                listFor.getClass();
                // listFor returns a List, so its own size is used here; 12 is only the fallback
                // for iterables that are not collections.
                int sizeOf = CollectionsKt.collectionSizeOrDefault(listFor, 12);
                HashSet sizeSet = new HashSet(MapBuilder.capacityFor(sizeOf));
                ListUtils.addAllTo(listFor, sizeSet);
                CameraCandidate defaultCandidate = CameraCandidate.DEFAULT;
                // Works on a copy of CameraCandidate.candidates and keeps only CameraCandidate
                // instances, silently dropping any other element.
                ArrayList arrayList = new ArrayList(CameraCandidate.candidates);
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    if (obj instanceof CameraCandidate) {
                        arrayList2.add(obj);
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                // For each candidate, the first size in its own order that is both listed and
                // supported wins. Example: sizes 1920x1080 then 1280x720, both listed, but the
                // camera supports only 1280x720, so that size is paired. A candidate with no such
                // size is left out.
                for (Object obj2 : arrayList2) {
                    CameraCandidate cameraCandidate = (CameraCandidate) obj2;
                    Iterable sizes = cameraCandidate.sizes;
                    sizes.getClass();
                    Iterator it2 = sizes.iterator();
                    Object found;
                    // First size that is listed and supported by the camera
                    while (true) {
                        if (!it2.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it2.next();
                        Size size = (Size) found;
                        if (sizeSet.contains(size)) {
                            if (sizeSupport.supports(size.getWidth(), size.getHeight())) {
                                break;
                            }
                        }
                    }
                    Size foundSize = (Size) found;
                    core.Pair pair = foundSize != null ? new core.Pair(cameraCandidate, foundSize) : null;
                    if (pair != null) {
                        arrayList3.add(pair);
                    }
                }
                // The candidate-size pairs go to MapBuilder.build. If no candidate qualified, the
                // result is empty even when intersect was not.
                Map build = MapBuilder.build(arrayList3);
                if (build.isEmpty()) {
                    return new CameraMapping();
                }
                return new CameraMapping(intersect, build);
            }
            default:
                AtomicBoolean atomicBoolean = (AtomicBoolean) first;
                NotificationBridge notificationBridge = (NotificationBridge) second;
                // Clears the flag before resetting the bridge. Every index other than 0 to 7,
                // negatives included, lands in this branch.
                atomicBoolean.set(false);
                notificationBridge.resetState();
                return Unit.INSTANCE;
        }
    }
}
