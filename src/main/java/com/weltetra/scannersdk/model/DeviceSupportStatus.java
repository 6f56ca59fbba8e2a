/*
 * Grades how far a device is supported with a numeric value from 0 to 2, and maps a number back to
 * a status, treating any unmatched number as UNKNOWN.
 */
package com.weltetra.scannersdk.model;

import enumentries.EntryList;

import enumsupport.EnumEntriesFactory;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DeviceSupportStatus {
    UNKNOWN(0),
    CODE_ONLY(1),
    VERIFIED(2);

    private final int value;

    DeviceSupportStatus(int value) {
        this.value = value;
    }

    /**
     * Static shortcut that forwards to the companion, so callers need not go through Companion.
     */
    public static final DeviceSupportStatus fromValue(int value) {
        return Companion.fromValue(value);
    }

    public final int getValue() {
        return this.value;
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the three entries for an equal value. 2 gives VERIFIED, while 5 or -1 finds
         * nothing and returns UNKNOWN, so the result is never null.
         */
        public final DeviceSupportStatus fromValue(int value) {
            Object match;
            Iterator it = DeviceSupportStatus.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (((DeviceSupportStatus) match).getValue() == value) {
                    break;
                }
            }
            DeviceSupportStatus deviceSupportStatus = (DeviceSupportStatus) match;
            return deviceSupportStatus == null ? DeviceSupportStatus.UNKNOWN : deviceSupportStatus;
        }

        private Companion() {
        }
    }

    private static final EntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static final Companion Companion = new Companion(null);
}
