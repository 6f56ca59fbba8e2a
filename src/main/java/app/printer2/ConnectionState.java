/*
 * Mutable holder for the state of one link: the pending connect future, a state code, notify flag,
 * device address, GATT objects and MTU, all volatile so other threads see writes.
 */
package app.printer2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.CompletableFuture;

public final class ConnectionState {
    public volatile CompletableFuture connectFuture;
    public volatile int state;
    public volatile boolean notifyEnabled;
    public volatile String deviceAddress;
    public volatile BluetoothGatt gatt;
    public volatile BluetoothGattCharacteristic writeCharacteristic;
    public volatile int mtu;
}
