/*
 * Converts the kind of a capability label to and from an integer code, from DOMAIN at 1 up to
 * ENUM_VALUE at 7. The static fromValue hands off to the Companion, which scans the cached entries
 * in declaration order for a matching code. Unlike most lookups here, the fallback is not the
 * first constant.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum CapabilityLabelKind {
    DOMAIN(1),
    FAMILY(2),
    SECTION(3),
    GROUP(4),
    SETTING(5),
    ACTION(6),
    ENUM_VALUE(7);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code from 1 to 7; no constant uses 0.
     */
    private final int value;

    CapabilityLabelKind(int value) {
        this.value = value;
    }

    public static final CapabilityLabelKind fromValue(int value) {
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

        public final CapabilityLabelKind fromValue(int value) {
            Iterator<CapabilityLabelKind> it = CapabilityLabelKind.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    CapabilityLabelKind next = it.next();
                    if (next.getValue() == value) {
                        return next;
                    }
                } else {
                    // An unmatched code maps to SETTING (code 5), not to the first entry. For
                    // example, fromValue(0) and fromValue(8) both return SETTING.
                    return CapabilityLabelKind.SETTING;
                }
            }
        }
    }
}
