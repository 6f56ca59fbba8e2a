/*
 * Timeout body for a tracked BleConnection write. Kind 0 covers a characteristic write and any
 * other kind a descriptor write. Each kind fails the connection with -1009, but only if the
 * generation and gatt captured at scheduling time still match. A timeout firing after a reconnect
 * or gatt replacement therefore does nothing, and n_2.a is returned either way.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import c9.n_2;

import p9.a_2;

public final class TimeoutTask implements a_2 {
    public final int kind;
    public final BleConnection owner;
    public final int generation;
    public final BluetoothGatt gatt;

    public TimeoutTask(BleConnection bleConnection, int generation, BluetoothGatt bluetoothGatt, int kind) {
        this.kind = kind;
        this.owner = bleConnection;
        this.generation = generation;
        this.gatt = bluetoothGatt;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                BleConnection bleConnection = this.owner;
                // Example: scheduled at generation 5. If a reconnect moved writeGeneration to 6,
                // the check fails and the newer connection is left alone.
                if (bleConnection.writeGeneration.get() == this.generation && bleConnection.gatt == this.gatt) {
                    bleConnection.failConnect(this.gatt, -1009, "characteristic write callback timeout generation=" + this.generation);
                }
                return n_2.a;
            }
            default: {
                BleConnection bleConnection = this.owner;
                if (bleConnection.writeGeneration.get() == this.generation && bleConnection.gatt == this.gatt) {
                    bleConnection.failConnect(this.gatt, -1009, "descriptor write callback timeout generation=" + this.generation);
                }
                return n_2.a;
            }
        }
    }
}
