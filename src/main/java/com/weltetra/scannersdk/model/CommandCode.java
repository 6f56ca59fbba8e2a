/*
 * Lists the device command codes, each with a fixed integer value. The values are not contiguous:
 * 3 is unused, and the scan event, ACK and NACK sit far above the request codes. This enum has no
 * reverse lookup from an integer.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import app.encoding.EnumEntriesHelper;

public enum CommandCode {
    GET_INFO(1),
    GET_BATTERY_INFO(2),
    TRIGGER_SCAN(4),
    STOP_SCAN(5),
    BEEP(6),
    DISABLE_ACK_BEEP(7),
    VIBRATE_ON(8),
    VIBRATE_OFF(9),
    /**
     * The last three values (4097, 32766, 32767) lie well outside the 1–9 range of the request
     * codes, so any code range check must allow for them.
     */
    SCAN_EVENT(4097),
    ACK(32766),
    NACK(32767);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());
    private final int value;

    CommandCode(int value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
