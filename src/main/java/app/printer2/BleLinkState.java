/*
 * Holds one Bluetooth LE link as a GATT connection paired with the characteristic used for writes,
 * as an immutable value. Equality and hashing are defined over both fields, so two instances for
 * the same connection and characteristic compare equal.
 */
package app.printer2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import checks.Objects2;

public final class BleLinkState {
    public final BluetoothGatt gatt;
    public final BluetoothGattCharacteristic writeCharacteristic;

    public BleLinkState(BluetoothGatt gatt, BluetoothGattCharacteristic writeCharacteristic) {
        this.gatt = gatt;
        this.writeCharacteristic = writeCharacteristic;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality needs a non-null gatt on this side, since it calls gatt.equals directly; the
        // characteristic comparison goes through Objects2.equal, which lets it be compared with
        // null.
        if (this != object) {
            if (object instanceof BleLinkState) {
                BleLinkState other = (BleLinkState) object;
                if (gatt.equals(other.gatt) && Objects2.equal(writeCharacteristic, other.writeCharacteristic)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the gatt hash plus the characteristic hash; both
        // fields must be non-null here.
        int hash = gatt.hashCode() * 31;
        return writeCharacteristic.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "BleLinkState(gatt=" + gatt + ", writeCharacteristic=" + writeCharacteristic + ")";
    }
}
