/*
 * Lists the symbologies a setting code may use, each tied to an integer value. fromValue turns a
 * value back into a constant by a linear search over the entries and falls back to UNKNOWN.
 */
package com.weltetra.scannersdk.model;

import entries.EntryList;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import enums.EnumSupport;

public enum SettingCodeSymbology {
    UNKNOWN(0),
    CODE128(1),
    QR_CODE(2),
    DATA_MATRIX(3),
    PDF417(4);

    /**
     * Entries in declaration order, the order in which fromValue compares values.
     */
    private static final EntryList ENTRIES = EnumSupport.entriesOf(values());

    public static final Companion Companion = new Companion(null);
    private final int value;

    private SettingCodeSymbology(int value) {
        this.value = value;
    }

    /**
     * Static shortcut that forwards to the Companion instance.
     */
    public static final SettingCodeSymbology fromValue(int value) {
        return Companion.fromValue(value);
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
         * For example fromValue(2) returns QR_CODE, while 5 matches nothing, so the loop ends with
         * null and UNKNOWN is returned.
         */
        public final SettingCodeSymbology fromValue(int value) {
            Object result;
            Iterator it = SettingCodeSymbology.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object e = it.next();
                    if (((SettingCodeSymbology) e).getValue() == value) {
                        result = e;
                        break;
                    }
                } else {
                    result = null;
                    break;
                }
            }
            SettingCodeSymbology match = (SettingCodeSymbology) result;
            if (match != null) {
                return match;
            }
            return UNKNOWN;
        }

        private Companion() {
        }
    }
}
