/*
 * Converts the value type of a capability to and from an integer code from 0 to 10. Each constant
 * keeps its code. The static fromValue hands off to the Companion, which scans the cached entries
 * in declaration order and returns the first constant whose code matches. UNKNOWN serves both as
 * the real code 0 and as the result for every unmatched code.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum CapabilityValueKind {
    UNKNOWN(0),
    BOOLEAN(1),
    ENUM(2),
    UINT8(3),
    UINT16(4),
    BYTES_ASCII(5),
    ACTION(6),
    COMPLEX(7),
    CUSTOM(8),
    OBJECT(9),
    TEMPLATE(10);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code from 0 to 10; it matches declaration order.
     */
    private final int value;

    CapabilityValueKind(int value) {
        this.value = value;
    }

    public static final CapabilityValueKind fromValue(int value) {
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

        public final CapabilityValueKind fromValue(int value) {
            Iterator<CapabilityValueKind> it = CapabilityValueKind.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    CapabilityValueKind next = it.next();
                    if (next.getValue() == value) {
                        return next;
                    }
                } else {
                    // Unmatched codes fall back to UNKNOWN, so fromValue(11) and fromValue(0) give
                    // the same result.
                    return CapabilityValueKind.UNKNOWN;
                }
            }
        }
    }
}
