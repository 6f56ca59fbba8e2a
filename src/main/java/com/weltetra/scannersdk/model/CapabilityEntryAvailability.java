/*
 * Converts a capability entry's availability state to and from an integer code. Each constant
 * stores its code, and getValue returns it. The static fromValue hands off to the Companion, which
 * walks the cached entries in declaration order and returns the first constant whose code matches.
 * A code that matches nothing never yields null; it falls back to a fixed constant.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum CapabilityEntryAvailability {
    AVAILABLE(0),
    UNAVAILABLE_IN_CURRENT_TRANSPORT(1),
    UNSUPPORTED_BY_PROFILE(2),
    SHADOWED_BY_PREFERRED_ROUTE(3);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code, from 0 to 3; here it equals the constant's declaration position.
     */
    private final int value;

    CapabilityEntryAvailability(int value) {
        this.value = value;
    }

    public static final CapabilityEntryAvailability fromValue(int value) {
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

        public final CapabilityEntryAvailability fromValue(int value) {
            // Linear scan over the cached entries list, which is cheap for four constants.
            Iterator<CapabilityEntryAvailability> it = CapabilityEntryAvailability.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    CapabilityEntryAvailability next = it.next();
                    if (next.getValue() == value) {
                        return next;
                    }
                } else {
                    // An unmatched code returns AVAILABLE rather than null. For example,
                    // fromValue(7) gives AVAILABLE, which looks the same as a real code 0.
                    return CapabilityEntryAvailability.AVAILABLE;
                }
            }
        }
    }
}
