/*
 * Shared state of one BLE link, changed only inside this object's synchronized handlers.
 * handleReady marks the link active. handleFailure and handleDisconnect both clear the flags and
 * drop gatt and writeCharacteristic. Each handler wakes every waiter so it can recheck the state
 * under the lock.
 */
package app.transport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The BLE printer link that GattCallback's printer path reports to: the link state, the GATT
 * connection and write characteristic once set up, and the received bytes not read yet. Readers
 * wait on this object; GattCallback appends to buffer and notifies under its monitor.
 */
public class PrinterProtocol {
    public byte[] buffer = new byte[0];
    public boolean connecting;
    public boolean active;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic writeCharacteristic;

    /** The printer service and its characteristics are set up: the link is usable. */
    public synchronized void handleReady() {
        connecting = false;
        active = true;
        // notifyAll rather than notify, because more than one reader may be waiting on this
        // object.
        notifyAll();
    }

    /** The link could not be set up. */
    public synchronized void handleFailure() {
        connecting = false;
        active = false;
        gatt = null;
        writeCharacteristic = null;
        notifyAll();
    }

    /** An active link was lost. */
    public synchronized void handleDisconnect() {
        // Unlike handleFailure, this leaves connecting as it is.
        active = false;
        gatt = null;
        writeCharacteristic = null;
        notifyAll();
    }
}
