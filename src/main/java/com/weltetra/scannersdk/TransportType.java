/*
 * Enumerates the four scanner transports, each tied to a fixed integer code from 0 to 3 that
 * getValue returns. fromValue hands the reverse lookup to the companion object, and getEntries
 * returns a list built once from values() when the class is initialized.
 */
package com.weltetra.scannersdk;

import enums.EntryList;

import scanner.session.TransportTypeCompanion;

import app.encoding.EnumEntriesHelper;

public enum TransportType {
    BLE_GATT(0),
    USB_HID(1),
    USB_SERIAL(2),
    SPP_CLASSIC(3);

    private static final EntryList $ENTRIES = EnumEntriesHelper.enumEntries(values());
    public static final TransportTypeCompanion Companion = new TransportTypeCompanion();
    private final int value;

    TransportType(int value) {
        this.value = value;
    }

    public static final TransportType fromValue(int value) {
        return TransportTypeCompanion.fromValue(value);
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
