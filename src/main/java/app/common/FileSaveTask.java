/*
 * A runnable whose kind decides the class of link. The GATT client is taken from that link,
 * disconnected, then closed.
 */
package app.common;

import android.bluetooth.BluetoothGatt;

import app.printer2.BleLinkState;
import app.printer2.ConnectionState;

/**
 * Main-thread clean-up of a printer's BLE link, by kind: 5 after a failed connect (owner
 * GenericPrinter, the attempt's ConnectionState), 6 when a BleTransport closes (owner the
 * transport, its BleLinkState). Either disconnects and closes the GATT client; failures of a link
 * already gone are ignored.
 */
public class FileSaveTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object link;

    public FileSaveTask(int kind, Object owner, Object link) {
        this.kind = kind;
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void run() {
        BluetoothGatt gatt;
        // The kind must match the class of link, otherwise the cast throws ClassCastException.
        switch (kind) {
            case 5:
                gatt = ((ConnectionState) link).gatt;
                break;
            case 6:
                gatt = ((BleLinkState) link).gatt;
                break;
            default:
                // An unknown kind fails loudly instead of leaving a GATT client open without
                // notice.
                throw new IllegalStateException("FileSaveTask kind " + kind);
        }
        // A link with no GATT client has nothing to shut down.
        if (gatt == null) {
            return;
        }
        // Disconnect and close each have their own try, so close still runs when disconnect
        // throws.
        try {
            gatt.disconnect();
        } catch (RuntimeException ignored) {
        }
        try {
            gatt.close();
        } catch (RuntimeException ignored) {
        }
    }
}
