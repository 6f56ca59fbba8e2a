/*
 * A static bridge that casts the session to BluetoothPrinterHandler; any session that is not one
 * makes the cast throw ClassCastException.
 */
package app.scan;

import android.bluetooth.le.ScanResult;

import printer.bluetooth.BluetoothPrinterHandler;

/** The printer handler as the owner of a BLE scan: each result goes to its scan cache. */
public interface ScanSession {
    static void onResult(ScanSession session, ScanResult result) {
        BluetoothPrinterHandler.onScanResult((BluetoothPrinterHandler) session, result);
    }
}
