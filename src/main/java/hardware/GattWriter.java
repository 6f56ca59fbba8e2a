/*
 * Performs one set-up step of a BLE link as a Runnable posted to the callback handler. It first
 * checks that its connection and generation are still current. It then finds the notify
 * characteristic, turns notifications on and starts the CCCD write. Every early exit reports its
 * code through failSetup or failConnect. The write slot taken from slotGate is either released on
 * a refusal or handed to a tracked TimeoutTask that watches the write still in flight.
 */
package hardware;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import app.ble.BleConnection;
import app.ble.GattChannel;
import app.ble.GattTarget;
import app.ble.TimeoutTask;

/**
 * The notify set-up step of a BLE connection, run on the callback handler once the MTU is settled:
 * enable notifications on the selected channel's notify characteristic and write its CCCD. The
 * descriptor write's callback (GattCallback.onDescriptorWrite) then announces the link ready.
 * Failures end the connection: -1003 channel gone, -1004 notifications refused, -1005 CCCD
 * missing, -1006 CCCD write refused, -1008 tracking lost, -1010 no write slot.
 */
public final class GattWriter implements Runnable {
    public final BleConnection connection;
    public final BluetoothGatt gatt;
    /**
     * The value writeGeneration had when this step was created; any later bump makes run return
     * without touching the link.
     */
    public final int generation;
    public final GattChannel channel;

    public GattWriter(BleConnection connection, BluetoothGatt gatt, int generation, GattChannel channel) {
        this.connection = connection;
        this.gatt = gatt;
        this.generation = generation;
        this.channel = channel;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void run() {
        BleConnection conn = connection;
        // A step left from an earlier connection or generation does nothing.
        if (conn.writeGeneration.get() != generation || conn.gatt != gatt) {
            return;
        }
        try {
            BluetoothGattService service = gatt.getService(channel.serviceUuid);
            // A missing service and a missing characteristic both end in the same -1003 failure.
            BluetoothGattCharacteristic characteristic = service != null ? service.getCharacteristic(channel.notifyUuid) : null;
            if (characteristic == null) {
                conn.failSetup(gatt, -1003, "notify characteristic missing");
                return;
            }
            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                conn.failSetup(gatt, -1004, "enabling notifications refused");
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(conn.cccdUuid);
            if (descriptor == null) {
                conn.failSetup(gatt, -1005, "notify descriptor missing");
                return;
            }
            GattTarget operation = GattTarget.DESCRIPTOR;
            // The descriptor write needs a slot from slotGate. A false acquire means the wait
            // timed out, and it is reported as -1010 through failConnect rather than failSetup.
            if (!conn.slotGate.acquire(operation)) {
                conn.failConnect(gatt, -1010, "timed out waiting for descriptor write slot");
                return;
            }
            // Waiting for the slot can outlast the link. If the connection now holds another gatt,
            // the slot is handed back and the step ends without reporting anything.
            if (conn.gatt != gatt) {
                conn.slotGate.release(operation);
                return;
            }
            byte[] value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            boolean accepted;
            // API 33 added writeDescriptor(descriptor, value), which returns a status code. Older
            // levels set the value on the descriptor itself and get a boolean back.
            if (Build.VERSION.SDK_INT >= 33) {
                accepted = gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS;
            } else {
                descriptor.setValue(value);
                accepted = gatt.writeDescriptor(descriptor);
            }
            // The slot is released before failing, since no write was started that could hand it
            // back.
            if (!accepted) {
                conn.slotGate.release(operation);
                conn.failSetup(gatt, -1006, "notify descriptor write refused");
                return;
            }
            // Tracking hands the slot to a TimeoutTask bound to this generation and gatt. A false
            // result fails the whole connection with -1008.
            if (!conn.slotGate.track(operation, new TimeoutTask(conn, generation, gatt, 1))) {
                conn.failConnect(gatt, -1008, "descriptor write tracking was lost");
            }
        } catch (SecurityException error) {
            // A permission failure from any of the GATT calls above lands here and is reported as
            // -1004, the same code as refused notifications.
            conn.slotGate.release(GattTarget.DESCRIPTOR);
            conn.failSetup(gatt, -1004, "notify set-up denied: " + error.getMessage());
        }
    }
}
