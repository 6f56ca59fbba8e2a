/*
 * Converts a capability's risk level to and from an integer code from 0 to 3. getValue returns the
 * stored code. The static fromValue hands off to the Companion, which scans the cached entries
 * list in declaration order and returns the first match.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum CapabilityRiskLevel {
    NORMAL(0),
    DESTRUCTIVE(1),
    CONNECTIVITY(2),
    DATA_LOSS(3);

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * Integer code, in declaration order: NORMAL 0, DESTRUCTIVE 1, CONNECTIVITY 2, DATA_LOSS 3.
     */
    private final int value;

    CapabilityRiskLevel(int value) {
        this.value = value;
    }

    public static final CapabilityRiskLevel fromValue(int value) {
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

        public final CapabilityRiskLevel fromValue(int value) {
            Iterator<CapabilityRiskLevel> it = CapabilityRiskLevel.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    CapabilityRiskLevel next = it.next();
                    if (next.getValue() == value) {
                        return next;
                    }
                } else {
                    // Any unmatched code returns NORMAL rather than null. For example,
                    // fromValue(4) is reported as NORMAL, even though codes 1 to 3 mark the other
                    // levels.
                    return CapabilityRiskLevel.NORMAL;
                }
            }
        }
    }
}
