/*
 * Searches TransportType.values() in order, so the first type with a matching value wins. An
 * unmatched code falls back to BLE_GATT instead of failing, which means the caller always gets a
 * usable type.
 */
package scanner.session;

import com.weltetra.scannersdk.TransportType;

/** TransportType's companion: maps the native transport code back to its TransportType. */
public final class TransportTypeCompanion {
    public TransportTypeCompanion() {
    }

    /** The type whose value equals the code; an unknown code is BLE_GATT, as SessionManager does for device types. */
    public static TransportType fromValue(int value) {
        for (TransportType type : TransportType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return TransportType.BLE_GATT;
    }
}
