/*
 * Builds two lookup tables at class load that turn a TransportIssue or TransportType constant into
 * a small case number, so code can branch on these enums through an array lookup indexed by
 * ordinal(). Each listed constant gets a number counting up from 1 in the order written, and any
 * constant not listed keeps the default 0.
 */
package app.scanner2;

import com.weltetra.scannersdk.TransportType;
import com.weltetra.scannersdk.model.TransportIssue;

public abstract class TransportMaps {
    public static final int[] $SwitchMap$com$weltetra$scannersdk$model$TransportIssue;
    public static final int[] $SwitchMap$com$weltetra$scannersdk$TransportType;

    static {
        // Sized from values().length so every ordinal has a slot. For example,
        // issues[CONNECTION_TIMEOUT.ordinal()] ends up 8 and issues[UNKNOWN.ordinal()] ends up 11.
        int[] issues = new int[TransportIssue.values().length];
        try {
            // Each assignment has its own NoSuchFieldError guard. A constant absent from the enum
            // at run time only leaves its slot at 0, and the remaining entries are still filled.
            issues[TransportIssue.BLE_SERVICE_DISCOVERY_START_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.BLE_SERVICE_DISCOVERY_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.BLE_NOTIFY_SERVICE_MISSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.BLE_NOTIFY_CHARACTERISTIC_MISSING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.BLE_NOTIFICATION_ENABLE_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.BLE_NOTIFY_DESCRIPTOR_MISSING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.CONNECTION_TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.BLE_GATT_FAILURE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.PLATFORM_ERROR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            issues[TransportIssue.UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$weltetra$scannersdk$model$TransportIssue = issues;
        // Same scheme for TransportType: BLE_GATT maps to 1, counting up to SPP_CLASSIC at 4.
        int[] types = new int[TransportType.values().length];
        try {
            types[TransportType.BLE_GATT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[TransportType.USB_HID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[TransportType.USB_SERIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[TransportType.SPP_CLASSIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$weltetra$scannersdk$TransportType = types;
    }
}
