/*
 * Models the character sets a scanner device can be set to, pairing the string exchanged with the
 * device with a readable name. The companion turns a received string back into a constant by
 * trimming it and scanning the entries in declaration order.
 */
package com.weltetra.scannersdk.model;

import collections.EntryCollection;
import collections.EntryIterator;

import enumentries.EntryList;

import enumsupport.EnumEntriesFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import strings.StringHelper;
import kotlin.text.StringsKt;

public enum DeviceCharset {
    AUTO("Auto", "Auto"),
    GBK("GBK", "GBK"),
    /**
     * The protocol value and the display name differ here ("UTF8" vs "UTF-8"), and likewise for
     * UTF8_TXT, so lookups must use the protocol form.
     */
    UTF8_WORD("UTF8 (Word)", "UTF-8 (Word)"),
    ISO_8859("ISO/IEC 8859", "ISO/IEC 8859"),
    NORMAL("Normal", "Normal"),
    UTF8_TXT("UTF8 (Txt)", "UTF-8 (Text)");

    private final String protocolValue;

    private final String displayName;

    DeviceCharset(String protocolValue, String displayName) {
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
         * Returns the first constant whose protocol value matches the trimmed input per
         * StringHelper.isEqual, or null when none does. For example, "  GBK " becomes "GBK" and
         * yields GBK. Display names are never compared.
         */
        public final DeviceCharset fromProtocolValue(String protocolValue) {
            String trimmed = StringsKt.trim(protocolValue).toString();
            Object match = null;
            EntryCollection entries = (EntryCollection) DeviceCharset.getEntries();
            entries.getClass();
            EntryIterator it = new EntryIterator(entries);
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (StringHelper.isEqual(((DeviceCharset) next).getProtocolValue(), trimmed)) {
                    match = next;
                    break;
                }
            }
            return (DeviceCharset) match;
        }

        private Companion() {
        }
    }

    private static final EntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static final Companion Companion = new Companion(null);
}
