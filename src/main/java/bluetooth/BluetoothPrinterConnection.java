/*
 * Link state only, with no I/O: disconnect just clears connected, and volatile makes that change
 * visible to a thread that polls it.
 */
package bluetooth;

/**
 * A classic Bluetooth printer link as DeviceEventReceiver kind 1 watches it: the device address
 * and whether the link is up; disconnect marks it down.
 */
public class BluetoothPrinterConnection {
    public String address = "";
    public volatile boolean connected;

    public void disconnect() {
        connected = false;
    }
}
