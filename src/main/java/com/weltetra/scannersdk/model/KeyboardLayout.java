/*
 * Lists keyboard layouts, each identified by a two-letter code that also serves as its display
 * name and as the string exchanged with the device. The companion maps a received string back to a
 * layout, or to null.
 */
package com.weltetra.scannersdk.model;

import collections.EntryCollection;
import collections.EntryIterator;

import enumentries.EntryList;

import enumsupport.EnumEntriesFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import strings.StringHelper;
import kotlin.text.StringsKt;

public enum KeyboardLayout {
    EN("EN"),
    FR("FR"),
    GE("GE"),
    IT("IT"),
    PT("PT"),
    ES("ES"),
    TK("TK"),
    TF("TF"),
    UK("UK"),
    CS("CS"),
    CY("CY"),
    HU("HU"),
    FB("FB"),
    PB("PB"),
    FC("FC"),
    HR("HR"),
    SK("SK"),
    SQ("SQ"),
    DA("DA"),
    FI("FI"),
    EL("EL"),
    NL("NL"),
    NO("NO"),
    PL("PL"),
    SR("SR"),
    SL("SL"),
    SV("SV"),
    DS("DS"),
    JP("JP"),
    TH("TH"),
    AG("AG"),
    RU("RU");

    /**
     * The two-letter code is used for lookup, for display and for the localization key suffix.
     */
    private final String code;

    KeyboardLayout(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * The display name is the code itself, so UI text and protocol value cannot diverge for this
     * type.
     */
    public final String getDisplayName() {
        return this.code;
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Performs the same trim-and-scan as the other protocol lookups, but compares against the
         * code. " FR " gives FR, while "US" has no constant and gives null.
         */
        public final KeyboardLayout fromProtocolValue(String protocolValue) {
            String trimmed = StringsKt.trim(protocolValue).toString();
            Object match = null;
            EntryCollection entries = (EntryCollection) KeyboardLayout.getEntries();
            entries.getClass();
            EntryIterator it = new EntryIterator(entries);
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (StringHelper.isEqual(((KeyboardLayout) next).getCode(), trimmed)) {
                    match = next;
                    break;
                }
            }
            return (KeyboardLayout) match;
        }

        private Companion() {
        }
    }

    private static final EntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static final Companion Companion = new Companion(null);
}
