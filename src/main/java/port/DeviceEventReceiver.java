/*
 * Handles Bluetooth broadcasts for three kinds of owner, chosen by the kind passed to the
 * constructor. Kind 0 serves a BluetoothPort: the adapter turning off, or an ACL disconnect of the
 * device with the port's address, makes the port report code 7 and then fail. Kind 1 disconnects a
 * BluetoothPrinterConnection when its own connected device drops. Any other kind treats the owner
 * as a BluetoothPrinterHandler and caches each device found during discovery, tagged "ble" or
 * "classic" by device type.
 */
package port;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bluetooth.BluetoothPrinterConnection;

import printer.bluetooth.BluetoothPrinterHandler;

import kotlin.collections.CollectionsKt;

import settings.DefaultSettings;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/** Shared Bluetooth receiver; {@code switchingField} selects which kind of owner handles the broadcast. */
public final class DeviceEventReceiver extends BroadcastReceiver {
    public final int switchingField;
    /**
     * Cast on every broadcast to the type that matches switchingField, so it must be of that type
     * or the cast throws ClassCastException.
     */
    public final Object owner;

    public DeviceEventReceiver(Object bluetoothPort, int kind) {
        super();
        this.switchingField = kind;
        this.owner = bluetoothPort;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.switchingField) {
            case 0:
                BluetoothPort bluetoothPort = (BluetoothPort)
                        this.owner;
                String string = intent.getAction();
                // getClass only forces a null check: an intent without an action throws
                // NullPointerException here.
                string.getClass();
                switch (string) {
                    case "android.bluetooth.adapter.action.STATE_CHANGED": {
                        int current;
                        current = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                        // 13 is BluetoothAdapter.STATE_TURNING_OFF
                        if (current != 13) break;
                        int n = DefaultSettings.logLevel;
                        // The listener gets code 7 first, then the notification that fail sends.
                        // If the port was already closed, fail returns early and only this report
                        // goes out.
                        bluetoothPort.report(7, "BLUETOOTH STATE TURNING OFF");
                        bluetoothPort.fail("BLUETOOTH DETACHED");
                        break;
                    }
                    case "android.bluetooth.device.action.ACL_DISCONNECTED": {
                        BluetoothDevice bluetoothDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        // Only a disconnect of this port's own device counts. Disconnects of other
                        // devices on the same adapter are ignored.
                        if (!bluetoothPort.address.equals(bluetoothDevice.getAddress()))
                            break;
                        int n = DefaultSettings.logLevel;
                        bluetoothPort.report(7, "BLUETOOTH ACL DISCONNECTED");
                        bluetoothPort.fail("BLUETOOTH DETACHED");
                    }
                }
                break;
            case 1:
                BluetoothPrinterConnection printerConnection = (BluetoothPrinterConnection)
                        this.owner;
                string = intent.getAction();
                string.getClass();
                if (!string.equals("android.bluetooth.device.action.ACL_DISCONNECTED"))
                    break;
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // No action is taken when the device is missing, has another address, or the
                // connection is not marked connected.
                if (bluetoothDevice == null || !bluetoothDevice.getAddress().equals(printerConnection.address)
                        || !printerConnection.connected) break;
                printerConnection.disconnect();
                break;
            default:
                // An empty configuration list is passed with each cached device.
                List scanConfig = CollectionsKt.emptyList();
                context.getClass();
                intent.getClass();
                if (!Intrinsics.areEqual(intent.getAction(), "android.bluetooth.device.action.FOUND")) break;
                BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (device == null) break;
                BluetoothPrinterHandler bluetoothPrinterHandler = (BluetoothPrinterHandler)
                        this.owner;
                try {
                    // 2 is BluetoothDevice.DEVICE_TYPE_LE
                    if (device.getType() == 2) {
                        // Low-energy devices are cached under "ble"; every other device type falls
                        // through to "classic" below.
                        BluetoothPrinterHandler.cacheDevice(bluetoothPrinterHandler, device, "ble", "", scanConfig);
                        break;
                    }
                    BluetoothPrinterHandler.cacheDevice(bluetoothPrinterHandler, device, "classic", "", scanConfig);
                    break;
                } catch (Throwable th) {
                    break;
                }
        }
    }
}
