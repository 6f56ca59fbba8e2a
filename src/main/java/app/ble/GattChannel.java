/*
 * Immutable value type for a GATT channel, with equality, hashing and text form built from all
 * three UUIDs so it can be compared and logged.
 */
package app.ble;

import java.util.UUID;

import q9.h_2;

/**
 * One service UUID with its notify and write characteristic UUIDs. During service discovery, the
 * first entry of BleServices.services that the device offers is chosen.
 */
public final class GattChannel {
    public final UUID serviceUuid;
    public final UUID notifyUuid;
    public final UUID writeUuid;

    public GattChannel(UUID serviceUuid, UUID notifyUuid, UUID writeUuid) {
        this.serviceUuid = serviceUuid;
        this.notifyUuid = notifyUuid;
        this.writeUuid = writeUuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GattChannel)) {
            return false;
        }
        GattChannel gattChannel = (GattChannel) obj;
        // serviceUuid is compared through h_2.a, while notifyUuid and writeUuid use UUID.equals.
        // Two channels are equal only if all three match.
        return h_2.a(this.serviceUuid, gattChannel.serviceUuid) && this.notifyUuid.equals(gattChannel.notifyUuid) && this.writeUuid.equals(gattChannel.writeUuid);
    }

    @Override
    public final int hashCode() {
        // Same result as ((service * 31) + notify) * 31 + write, the usual 31-multiplier
        // combination. All three UUIDs must be non-null here.
        return this.writeUuid.hashCode() + ((this.notifyUuid.hashCode() + (this.serviceUuid.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        UUID service = this.serviceUuid;
        UUID notify = this.notifyUuid;
        UUID write = this.writeUuid;
        // The text label is BleGattChannel rather than the class name.
        StringBuilder sb = new StringBuilder("BleGattChannel(serviceUuid=");
        sb.append(service);
        sb.append(", notifyUuid=");
        sb.append(notify);
        sb.append(", writeUuid=");
        sb.append(write);
        sb.append(")");
        return sb.toString();
    }
}
