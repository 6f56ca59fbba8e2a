/*
 * Immutable record of the chosen GATT endpoints: a service, a write characteristic with whether
 * writes expect a response, and an optional notify characteristic. equals and hashCode dereference
 * serviceUuid and writeUuid, so both must be non-null; a null notifyUuid hashes as 0.
 */
package app.printer2;

public final class BleGattSelection {
    public final String serviceUuid;
    public final String writeUuid;
    public final boolean writeWithResponse;
    public final String notifyUuid;

    /**
     * The parameters take notifyUuid before writeWithResponse, which is not the field order, so
     * positional callers must follow this signature and not the field list.
     */
    public BleGattSelection(String serviceUuid, String writeUuid, String notifyUuid, boolean writeWithResponse) {
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
        this.writeWithResponse = writeWithResponse;
        this.notifyUuid = notifyUuid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BleGattSelection)) return false;
        BleGattSelection o = (BleGattSelection) other;
        if (!serviceUuid.equals(o.serviceUuid)) return false;
        if (!writeUuid.equals(o.writeUuid)) return false;
        if (writeWithResponse != o.writeWithResponse) return false;
        if (!q9.h_2.a(notifyUuid, o.notifyUuid)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = (serviceUuid.hashCode() * 31 + writeUuid.hashCode()) * 31;
        hash = (hash + Boolean.hashCode(writeWithResponse)) * 31;
        return hash + (notifyUuid != null ? notifyUuid.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BleGattSelection(serviceUuid=" + serviceUuid + ", writeUuid=" + writeUuid + ", writeWithResponse=" + writeWithResponse + ", notifyUuid=" + notifyUuid + ")";
    }
}
