/*
 * Immutable description of one BLE characteristic: its UUID string plus flags for writes with
 * response, writes without response, and notify or indicate. Equality and hashing cover all four
 * fields, and uuid is dereferenced in both, so it must be non-null. BleServiceCandidate holds
 * lists of these.
 */
package app.printer2;

public final class BleCharCandidate {
    public final String uuid;
    public final boolean writableWithResponse;
    public final boolean writableWithoutResponse;
    public final boolean notifyOrIndicate;

    public BleCharCandidate(String uuid, boolean writableWithResponse, boolean writableWithoutResponse, boolean notifyOrIndicate) {
        this.uuid = uuid;
        this.writableWithResponse = writableWithResponse;
        this.writableWithoutResponse = writableWithoutResponse;
        this.notifyOrIndicate = notifyOrIndicate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BleCharCandidate)) return false;
        BleCharCandidate o = (BleCharCandidate) other;
        if (!uuid.equals(o.uuid)) return false;
        if (writableWithResponse != o.writableWithResponse) return false;
        if (writableWithoutResponse != o.writableWithoutResponse) return false;
        if (notifyOrIndicate != o.notifyOrIndicate) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds uuid and then the three flags in declaration order with multiplier 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two candidates that differ
        // only in one flag hash differently.
        int hash = uuid.hashCode() * 31;
        hash = (hash + Boolean.hashCode(writableWithResponse)) * 31;
        hash = (hash + Boolean.hashCode(writableWithoutResponse)) * 31;
        return hash + Boolean.hashCode(notifyOrIndicate);
    }

    @Override
    public final String toString() {
        return "BleCharCandidate(uuid=" + uuid + ", writableWithResponse=" + writableWithResponse + ", writableWithoutResponse=" + writableWithoutResponse + ", notifyOrIndicate=" + notifyOrIndicate + ")";
    }
}
