/*
 * Describes a printer's identity as model, firmware and an optional dots-per-inch value, as an
 * immutable value type. Equality and hashing treat model and firmware as required and dpi as
 * nullable, and toString renders all three.
 */
package app.printer2;

import checks.Objects2;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class HostIdInfo {
    public final String model;
    public final String firmware;
    public final Integer dpi;

    public HostIdInfo(String model, String firmware, Integer dpi) {
        this.model = model;
        this.firmware = firmware;
        this.dpi = dpi;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof HostIdInfo) {
                HostIdInfo other = (HostIdInfo) object;
                // model and firmware must be non-null, since equals is called on them directly;
                // dpi may be null on either side.
                if (model.equals(other.model) && firmware.equals(other.firmware) && Objects2.equal(dpi, other.dpi)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = CommandFormatter.hashWith(model.hashCode() * 31, 31, firmware);
        Integer dpi = this.dpi;
        // A null dpi contributes 0 to the hash, matching the null-tolerant dpi comparison in
        // equals.
        return hash + (dpi == null ? 0 : dpi.hashCode());
    }

    @Override
    public final String toString() {
        return Utils.concat5("ZplHostIdInfo(model=", model, ", firmware=", firmware, ", dpi=").append(dpi).append(")").toString();
    }
}
