/*
 * Converts a capability entry's kind, either a setting or an action, to and from an integer code.
 * The static fromValue hands off to the Companion, which scans the cached entries in declaration
 * order for a matching code. Codes start at 1, and any unmatched code, including 0, resolves to
 * SETTING instead of null.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum CapabilityEntryKind {
    SETTING(1),
    ACTION(2);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code: 1 for SETTING, 2 for ACTION.
     */
    private final int value;

    CapabilityEntryKind(int value) {
        this.value = value;
    }

    public static final CapabilityEntryKind fromValue(int value) {
        return Companion.fromValue(value);
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        public final CapabilityEntryKind fromValue(int value) {
            Iterator<CapabilityEntryKind> it = CapabilityEntryKind.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    CapabilityEntryKind next = it.next();
                    if (next.getValue() == value) {
                        return next;
                    }
                } else {
                    // Default for unknown codes. fromValue(0) and fromValue(3) both return
                    // SETTING, so bad input cannot be told apart from a real setting.
                    return CapabilityEntryKind.SETTING;
                }
            }
        }
    }
}
