/*
 * Converts the kind of a scan-data rule to and from an integer code. The codes are 1 to 5 and 7.
 * The static fromValue hands off to the Companion, which scans the cached entries in declaration
 * order. Unlike the other code lookups in this package, it has no fallback constant, so callers
 * must handle a null result.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum DataRuleKind {
    SUFFIX(1),
    PREFIX(2),
    HIDE_END(3),
    HIDE_MIDDLE(4),
    HIDE_START(5),
    REPLACE(7);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code; 6 is unused, and REPLACE is 7.
     */
    private final int value;

    DataRuleKind(int value) {
        this.value = value;
    }

    public static final DataRuleKind fromValue(int value) {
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

        /**
         * Returns null when no constant matches. For example, fromValue(6) and fromValue(0) both
         * give null.
         */
        public final DataRuleKind fromValue(int value) {
            Object next;
            Iterator it = DataRuleKind.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (((DataRuleKind) next).getValue() == value) {
                    // Stops at the first match, leaving next set to that constant.
                    break;
                }
            }
            return (DataRuleKind) next;
        }
    }
}
