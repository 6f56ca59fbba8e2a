/*
 * Holds the scan callback currently in use and stops it. BleScanCallback compares itself with
 * callback under this object's monitor to drop results from a stopped scan.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import com.weltetra.scannersdk.adapter.ble.BleManager;

@SuppressLint("MissingPermission")
public final class BleScanner {
    /** The Android scan callback last started by this scanner. */
    public BleScanCallback callback;

    /** Stops the current BLE scan, if any. */
    public final synchronized void stopScan() {
        BleScanCallback pending = this.callback;
        if (pending == null) {
            return;
        }
        BluetoothLeScanner scanner = null;
        // callback is cleared before the platform stop, so results still in flight see themselves
        // as stale. It stays cleared even if stopping throws.
        this.callback = null;
        try {
            BluetoothAdapter adapter = BleManager.bluetoothAdapter();
            if (adapter != null) {
                scanner = adapter.getBluetoothLeScanner();
            }
            if (scanner != null) {
                scanner.stopScan(pending);
            }
        } catch (Throwable ignored) {}
    }
}
