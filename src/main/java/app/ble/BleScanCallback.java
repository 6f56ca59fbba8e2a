/*
 * Routes Android LE scan callbacks to one of two owners, chosen by mode. In mode 0 the owner is a
 * BleScanner, and each result is checked against the scanner's current callback under the
 * scanner's monitor. A result that passes is turned into plain arrays and values (names, UUID
 * strings, manufacturer ids and payloads, service data, RSSI, connectability) and passed to the
 * native discovery handler. Scan failure and permission loss are reported to the native layer too.
 * In any other mode, results go unchanged to a BluetoothPrinterHandler, and scan failures are
 * ignored.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.SparseArray;

import app.encoding.ServiceData;
import app.logging.FlutterSdkLog;
import printer.bluetooth.BluetoothPrinterHandler;

import com.weltetra.scannersdk.jni.ScannerJni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Platform scan callback; mode 0 reports to a {@link BleScanner}, any other mode to a {@link ScanSession}. */
public final class BleScanCallback extends ScanCallback {
    public final int mode;
    /**
     * Cast on each callback: to BleScanner in mode 0 and to BluetoothPrinterHandler otherwise. It
     * must match the mode passed to the constructor, or a ClassCastException follows.
     */
    public final Object owner;

    public BleScanCallback(Object owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Batch results are replayed one at a time. In mode 0, each result therefore gets the same
     * currency check and conversion as a single result.
     */
    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                {
                    Iterator<ScanResult> iterator = results.iterator();
                    while (iterator.hasNext()) {
                        onScanResult(0, iterator.next());
                    }
                    return;
                }
            default:
                {
                    BluetoothPrinterHandler session = (BluetoothPrinterHandler) this.owner;
                    Iterator<ScanResult> iterator = results.iterator();
                    while (iterator.hasNext()) {
                        BluetoothPrinterHandler.onScanResult(session, iterator.next());
                    }
                    return;
                }
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        switch (mode) {
            case 0:
                {
                    BleScanner scanner = (BleScanner) this.owner;
                    // Locking the scanner uses the same monitor as the synchronized stopScan, so
                    // this check and the clear cannot interleave with a stop.
                    synchronized (scanner) {
                        if (scanner.callback == this) {
                            scanner.callback = null;
                            ScannerJni.INSTANCE.nativeReportBleDiscoveryAsyncFailure(1, errorCode, false);
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        switch (this.mode) {
            case 0:
                {
                    BleScanner scanner = (BleScanner) this.owner;
                    // Holding the scanner's monitor while handling the result means stopScan
                    // cannot run between the currency check and the native report.
                    synchronized (scanner) {
                        // A late callback from a stopped scan is no longer current and is ignored.
                        if (scanner.callback == this) {
                            // getAddress and getName can throw SecurityException when the
                            // Bluetooth permission is missing. That is caught at the end of this
                            // try.
                            try {
                                // Results with no device, or with a null or empty address, are
                                // skipped without any report.
                                BluetoothDevice device = result.getDevice();
                                if (device != null) {
                                    String deviceAddress = device.getAddress();
                                    if (deviceAddress != null) {
                                        if (deviceAddress.length() <= 0) {
                                            deviceAddress = null;
                                        }
                                        if (deviceAddress != null) {
                                            ScanRecord record = result.getScanRecord();
                                            SparseArray<byte[]> manufacturerData;
                                            if (record != null) {
                                                manufacturerData = record.getManufacturerSpecificData();
                                            } else {
                                                manufacturerData = null;
                                            }
                                            int manufacturerDataSize;
                                            if (manufacturerData != null) {
                                                manufacturerDataSize = manufacturerData.size();
                                            } else {
                                                manufacturerDataSize = 0;
                                            }
                                            // Service-data entries are collected once here and
                                            // read twice below, once for UUIDs and once for
                                            // payloads.
                                            ArrayList serviceDataEntries = ServiceData.entries(
                                                    record != null ? record.getServiceData() : null);
                                            ScannerJni jni = ScannerJni.INSTANCE;
                                            // The reported name uses a non-empty device name
                                            // first, then the record's advertised name, then an
                                            // empty string. For example, a device name of "" with
                                            // record name Scanner gives Scanner.
                                            String name = result.getDevice().getName();
                                            resolvedName: {
                                                if (name != null) {
                                                    if (name.length() <= 0) {
                                                        name = null;
                                                    }
                                                    if (name != null) {
                                                        break resolvedName;
                                                    }
                                                }
                                                if (record != null) {
                                                    name = record.getDeviceName();
                                                } else {
                                                    name = null;
                                                }
                                                if (name == null) {
                                                    name = "";
                                                }
                                            }
                                            Iterable serviceUuids;
                                            if (record != null) {
                                                serviceUuids = record.getServiceUuids();
                                            } else {
                                                serviceUuids = null;
                                            }
                                            if (serviceUuids == null) {
                                                serviceUuids = CollectionsKt.emptyList();
                                            }
                                            // collectionSizeOrDefault uses the size as the initial
                                            // capacity, or 10 when the Iterable is not a
                                            // Collection.
                                            ArrayList<String> serviceUuidTexts = new ArrayList<>(
                                                    CollectionsKt.collectionSizeOrDefault(serviceUuids, 10));
                                            for (ParcelUuid uuid : (Iterable<ParcelUuid>) serviceUuids) {
                                                serviceUuidTexts.add(uuid.getUuid().toString());
                                            }
                                            String[] serviceUuidArray = serviceUuidTexts.toArray(new String[0]);
                                            // Manufacturer ids and payloads are filled at the same
                                            // index, so manufacturerIds[i] belongs with
                                            // manufacturerPayloads[i]. Each payload is copied, so
                                            // the native call gets its own array.
                                            int[] manufacturerIds = new int[manufacturerDataSize];
                                            for (int index = 0; index < manufacturerDataSize; index++) {
                                                manufacturerIds[index] = manufacturerData.keyAt(index);
                                            }
                                            // The raw RSSI is passed even when it equals 127;
                                            // rssiAvailable tells the receiver whether to use it.
                                            int rssi = result.getRssi();
                                            int reportedRssi = result.getRssi();
                                            // Three-state value sent to native: 1 when
                                            // connectable, 0 when API 26+ reports the result as
                                            // not connectable, and -1 below API 26.
                                            int connectable = 1;
                                            // 127 marks an unavailable RSSI.
                                            boolean rssiAvailable;
                                            if (reportedRssi != 127) {
                                                rssiAvailable = true;
                                            } else {
                                                rssiAvailable = false;
                                            }
                                            // Unlike name, advertisedName never falls back to the
                                            // device name. It is the record's name or an empty
                                            // string.
                                            String advertisedName;
                                            if (record != null) {
                                                advertisedName = record.getDeviceName();
                                            } else {
                                                advertisedName = null;
                                            }
                                            if (advertisedName == null) {
                                                advertisedName = "";
                                            }
                                            byte[][] manufacturerPayloads = new byte[manufacturerDataSize][];
                                            for (int index = 0; index < manufacturerDataSize; index++) {
                                                byte[] payload = manufacturerData.valueAt(index);
                                                manufacturerPayloads[index] = Arrays.copyOf(payload, payload.length);
                                            }
                                            ArrayList<String> serviceDataUuids = new ArrayList<>(
                                                    CollectionsKt.collectionSizeOrDefault(serviceDataEntries, 10));
                                            int entryCount = serviceDataEntries.size();
                                            int entryIndex = 0;
                                            // UUIDs and payloads are read from the same entries in
                                            // the same order, so serviceDataUuidArray[i] and
                                            // serviceDataArray[i] describe one entry.
                                            while (entryIndex < entryCount) {
                                                Object entry = serviceDataEntries.get(entryIndex);
                                                entryIndex++;
                                                serviceDataUuids.add(
                                                        ((ParcelUuid) ((c9.g_2) entry).a).getUuid().toString());
                                            }
                                            String[] serviceDataUuidArray = serviceDataUuids.toArray(new String[0]);
                                            ArrayList<byte[]> serviceDataPayloads = new ArrayList<>(
                                                    CollectionsKt.collectionSizeOrDefault(serviceDataEntries, 10));
                                            int payloadCount = serviceDataEntries.size();
                                            int payloadIndex = 0;
                                            while (payloadIndex < payloadCount) {
                                                Object entry = serviceDataEntries.get(payloadIndex);
                                                payloadIndex++;
                                                serviceDataPayloads.add((byte[]) ((c9.g_2) entry).b);
                                            }
                                            byte[][] serviceDataArray = serviceDataPayloads.toArray(new byte[0][]);
                                            // Connectability is unknown before API 26.
                                            if (Build.VERSION.SDK_INT >= 26) {
                                                if (!result.isConnectable()) {
                                                    connectable = 0;
                                                }
                                            } else {
                                                connectable = -1;
                                            }
                                            jni.nativeOnBleDiscoveryAdvertisement(deviceAddress, name,
                                                    serviceUuidArray, manufacturerIds, rssi, rssiAvailable,
                                                    advertisedName, manufacturerPayloads, serviceDataUuidArray,
                                                    serviceDataArray, connectable);
                                        }
                                    }
                                }
                            } catch (SecurityException error) {
                                // Losing permission stops the scan, which clears the callback so
                                // any further results are dropped. The synchronized stopScan
                                // re-enters the monitor already held here.
                                scanner.stopScan();
                                ScannerJni.INSTANCE.nativeReportBleDiscoveryPermissionDenied();
                                String message = "BLE scan permission revoked: " + error.getMessage();
                                try {
                                    Log.e("ScannerSdk", message);
                                } catch (Throwable ignored) {}
                                FlutterSdkLog.history.append(message);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Non-zero modes forward each result directly, with no currency check.
                    BluetoothPrinterHandler.onScanResult((BluetoothPrinterHandler) this.owner, result);
                    return;
                }
        }
    }
}
