/*
 * Immutable pairing of a service UUID with the characteristic candidates found under it. equals
 * and hashCode delegate to ArrayList, so two candidates match only when their characteristics are
 * equal element by element, in the same order.
 */
package app.printer2;

import java.util.ArrayList;

public final class BleServiceCandidate {
    public final String uuid;
    public final ArrayList<BleCharCandidate> characteristics;

    public BleServiceCandidate(String uuid, ArrayList<BleCharCandidate> characteristics) {
        this.uuid = uuid;
        // The caller's list is stored by reference, so later changes to it show up in equals,
        // hashCode and toString.
        this.characteristics = characteristics;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BleServiceCandidate)) return false;
        BleServiceCandidate o = (BleServiceCandidate) other;
        if (!uuid.equals(o.uuid)) return false;
        if (!characteristics.equals(o.characteristics)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = uuid.hashCode() * 31;
        return result + characteristics.hashCode();
    }

    @Override
    public final String toString() {
        return "BleServiceCandidate(uuid=" + uuid + ", characteristics=" + characteristics + ")";
    }
}
