/*
 * Describes a classic Bluetooth port by its BluetoothDevice. getName returns the stored display
 * name. Two configs match when both have a device and the device addresses are equal.
 */
package portconfig;

import android.bluetooth.BluetoothDevice;

import config.PortConfig;

/** A classic Bluetooth printer and the name shown for it. */
public final class BluetoothPortConfig extends PortConfig {
    public BluetoothDevice device;
    public String name;

    public BluetoothPortConfig(int kind, boolean shared) {
        super(kind, shared);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean sameTarget(PortConfig other) {
        // A config without a device never matches, not even another config that also lacks one.
        return other instanceof BluetoothPortConfig
                && device != null && ((BluetoothPortConfig) other).device != null
                && device.getAddress().equals(((BluetoothPortConfig) other).device.getAddress());
    }
}
