/*
 * Runnable that handles two BLE steps for GenericPrinter, chosen by mode: mode 1 starts a GATT
 * connection and mode 0 acts as a timeout for an MTU request. Both paths compare the generation
 * captured at construction with the manager's generation counter and stop if it changed, so a task
 * scheduled for an earlier attempt does not act on a later one. The connect path either stores the
 * new BluetoothGatt in the shared ConnectionState or fails the future. The timeout path completes
 * the same future with the gatt and characteristic if nothing completed it first.
 */
package app.printer2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.concurrent.CompletableFuture;

public final class GattConnectTask implements Runnable {
    // 0 = MTU timeout task, 1 = connect task.
    public final int mode;

    // Mode 1: BluetoothDevice and BleGattCallback; mode 0: BluetoothGatt and characteristic.
    public final Object device;
    public final Object callback;
    public final ConnectionState state;
    public final CompletableFuture future;
    public final GenericPrinter manager;
    public final int generation;

    public GattConnectTask(int generation, GenericPrinter manager, BluetoothDevice device, BleGattCallback callback, ConnectionState state, CompletableFuture future) {
        this.mode = 1;
        this.generation = generation;
        this.manager = manager;
        this.device = device;
        this.callback = callback;
        this.state = state;
        this.future = future;
    }

    public GattConnectTask(int generation, GenericPrinter manager, CompletableFuture future, ConnectionState state, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.mode = 0;
        this.generation = generation;
        this.manager = manager;
        this.future = future;
        this.state = state;
        this.device = gatt;
        this.callback = characteristic;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // A stale timeout returns without completing or failing the future.
            if (generation != manager.generation.get()) {
                return;
            }
            // If the future is already done, this does nothing; otherwise the link proceeds with
            // whatever mtu the state currently holds.
            if (!future.isDone()) {
                Log.w("GenericTransport", "requestMtu timed out; continuing with mtu=" + state.mtu);
                // Pass gatt + characteristic to the future
                future.complete(new BleLinkState((BluetoothGatt) device, (BluetoothGattCharacteristic) callback));
            }
            return;
        }
        {
            // Unlike the timeout path, a stale connect task fails the future with a cancellation
            // message.
            if (generation != manager.generation.get()) {
                GenericPrinter.failFuture(state, future, "连接已取消");
                return;
            }
            // autoConnect is false, and transport 2 is the Android LE transport constant
            // (TRANSPORT_LE).
            BluetoothGatt gatt = ((BluetoothDevice) device).connectGatt(manager.context, false, (BleGattCallback) callback, 2);
            if (gatt == null) {
                GenericPrinter.failFuture(state, future, "无法初始化 BLE 连接");
            } else {
                // Recorded in the shared ConnectionState so later steps working on that state use
                // this connection.
                state.gatt = gatt;
            }
        }
    }
}
