/*
 * Classifies transport failures, most of them BLE setup steps such as GATT, service discovery and
 * enabling notifications, each carrying an integer value. Only Companion.fromValue maps a value
 * back; the enum itself has no static fromValue.
 */
package com.weltetra.scannersdk.model;

import entries.EntryList;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import enums.EnumSupport;

public enum TransportIssue {
    UNKNOWN(0),
    PLATFORM_ERROR(1),
    CONNECTION_TIMEOUT(2),
    BLE_GATT_FAILURE(3),
    BLE_SERVICE_DISCOVERY_START_FAILED(4),
    BLE_SERVICE_DISCOVERY_FAILED(5),
    BLE_NOTIFY_SERVICE_MISSING(6),
    BLE_NOTIFY_CHARACTERISTIC_MISSING(7),
    BLE_NOTIFICATION_ENABLE_FAILED(8),
    BLE_NOTIFY_DESCRIPTOR_MISSING(9),
    BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED(10);


    private static final EntryList ENTRIES = EnumSupport.entriesOf(values());

    public static final Companion Companion = new Companion(null);
    /**
     * The key fromValue compares; it is this field, not the ordinal, although the two coincide for
     * the current constants.
     */
    private final int value;

    private TransportIssue(int value) {
        this.value = value;
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Stops at the first entry whose value matches; for example 8 gives
         * BLE_NOTIFICATION_ENABLE_FAILED, while 11 exhausts the iterator, leaves null and falls
         * back to UNKNOWN.
         */
        public final TransportIssue fromValue(int value) {
            TransportIssue transportIssue;
            Iterator<TransportIssue> it = TransportIssue.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    transportIssue = null;
                    break;
                }
                transportIssue = it.next();
                if (transportIssue.getValue() == value) {
                    break;
                }
            }
            return transportIssue != null ? transportIssue : UNKNOWN;
        }

        private Companion() {
        }
    }
}
