/*
 * Lists the line endings a device can append after a scan, each with the string exchanged with the
 * device and a display name, which are identical for every constant. The companion maps a received
 * string back to a constant, returning null when nothing matches.
 */
package com.weltetra.scannersdk.model;

import collections.EntryCollection;
import collections.EntryIterator;

import enumentries.EntryList;

import enumsupport.EnumEntriesFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import strings.StringHelper;
import kotlin.text.StringsKt;

public enum DeviceTerminalCode {
    /**
     * NONE is an ordinary constant with protocol value "None", distinct from the null returned for
     * unknown input.
     */
    NONE("None", "None"),
    CR("CR", "CR"),
    TAB("TAB", "TAB"),
    CRLF("CRLF", "CRLF"),
    LF("LF", "LF");

    private final String protocolValue;

    private final String displayName;

    DeviceTerminalCode(String protocolValue, String displayName) {
        this.protocolValue = protocolValue;
        this.displayName = displayName;
    }

    public final String getProtocolValue() {
        return this.protocolValue;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Trims the input, walks the entries in declaration order and returns the first whose
         * protocol value matches by StringHelper.isEqual. For example, " CRLF " trims to "CRLF"
         * and yields CRLF.
         */
        public final DeviceTerminalCode fromProtocolValue(String protocolValue) {
            String trimmed = StringsKt.trim(protocolValue).toString();
            Object match = null;
            EntryCollection entries = (EntryCollection) DeviceTerminalCode.getEntries();
            entries.getClass();
            EntryIterator it = new EntryIterator(entries);
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (StringHelper.isEqual(((DeviceTerminalCode) next).getProtocolValue(), trimmed)) {
                    match = next;
                    break;
                }
            }
            return (DeviceTerminalCode) match;
        }

        private Companion() {
        }
    }

    private static final EntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static final Companion Companion = new Companion(null);
}
