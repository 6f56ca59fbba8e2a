/*
 * Converts the kind of a command trace entry to and from an integer code. getValue returns the
 * stored code. The static fromValue hands off to the Companion, which walks the cached entries in
 * declaration order and returns the first constant whose code matches, or UNKNOWN when none does.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum CommandTraceKind {
    UNKNOWN(0),
    MASTER(2),
    TEXT(3),
    DATA_RULE(4),
    CAPABILITY_READ(5),
    CAPABILITY_WRITE(6),
    SCAN_CONTROL(7),
    CAPABILITY_ACTION(8);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code: 0 for UNKNOWN, then 2 to 8. No constant uses 1.
     */
    private final int value;

    CommandTraceKind(int value) {
        this.value = value;
    }

    public static final CommandTraceKind fromValue(int value) {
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

        public final CommandTraceKind fromValue(int value) {
            Iterator<CommandTraceKind> it = CommandTraceKind.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    CommandTraceKind next = it.next();
                    if (next.getValue() == value) {
                        return next;
                    }
                } else {
                    // Unmatched codes, including the unused 1, return UNKNOWN and never null. For
                    // example, fromValue(1) and fromValue(9) both give UNKNOWN.
                    return CommandTraceKind.UNKNOWN;
                }
            }
        }
    }
}
