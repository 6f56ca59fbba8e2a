/*
 * Converts where a capability entry comes from, MODULE, MASTER or SESSION, to and from an integer
 * code. getValue returns the stored code. The static fromValue hands off to the Companion, which
 * walks the cached entries list in declaration order and returns the first constant whose code
 * matches, or MODULE when none does.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum CapabilityEntrySource {
    MODULE(0),
    MASTER(1),
    SESSION(2);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code from 0 to 2, in declaration order.
     */
    private final int value;

    CapabilityEntrySource(int value) {
        this.value = value;
    }

    public static final CapabilityEntrySource fromValue(int value) {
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

        public final CapabilityEntrySource fromValue(int value) {
            Iterator<CapabilityEntrySource> it = CapabilityEntrySource.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    CapabilityEntrySource next = it.next();
                    if (next.getValue() == value) {
                        return next;
                    }
                } else {
                    // Fallback for unmatched codes. fromValue(5) returns MODULE, the same result
                    // as a genuine 0, and never null.
                    return CapabilityEntrySource.MODULE;
                }
            }
        }
    }
}
