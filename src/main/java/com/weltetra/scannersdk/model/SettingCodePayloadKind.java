/*
 * Enumerates the payload kinds a setting code can carry, each with a fixed integer value.
 * fromValue maps an integer back to its constant by scanning the entries list for an equal value,
 * and a number with no match yields UNKNOWN rather than null or an exception.
 */
package com.weltetra.scannersdk.model;

import entries.EntryList;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import enums.EnumSupport;

public enum SettingCodePayloadKind {
    UNKNOWN(0),
    TEXT_COMMAND(1),
    MODULE_SETTING_CODE(2),
    DATA_RULE_TEXT_COMMAND(3),
    TEMPLATE(4),
    COMMAND_ONLY(5),
    UNAVAILABLE(6);

    /**
     * Built once from values() in declaration order, which is the order fromValue scans.
     */
    private static final EntryList ENTRIES = EnumSupport.entriesOf(values());

    public static final Companion Companion = new Companion(null);
    private final int value;

    private SettingCodePayloadKind(int value) {
        this.value = value;
    }

    public static final SettingCodePayloadKind fromValue(int value) {
        return Companion.fromValue(value);
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * A linear scan: fromValue(4) returns TEMPLATE, while fromValue(7) or fromValue(-1)
         * matches nothing, leaves result null and ends in UNKNOWN.
         */
        public final SettingCodePayloadKind fromValue(int value) {
            Object result;
            Iterator it = SettingCodePayloadKind.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object e = it.next();
                    if (((SettingCodePayloadKind) e).getValue() == value) {
                        result = e;
                        break;
                    }
                } else {
                    result = null;
                    break;
                }
            }
            SettingCodePayloadKind match = (SettingCodePayloadKind) result;
            if (match != null) {
                return match;
            }
            return UNKNOWN;
        }

        private Companion() {
        }
    }
}
