/*
 * Numbers the steps of a session's initialization so that an int can be mapped back to a stage.
 * Values 0 to 6 run in declaration order from STARTED through COMPLETED and FAILED, and UNKNOWN
 * holds -1.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.encoding.EnumEntriesHelper;

public enum SessionInitializationStage {
    STARTED(0),
    READING_DEVICE_INFO(1),
    READING_BATTERY(2),
    READING_CAPABILITY_SUMMARY(3),
    READING_OPERATION_SUPPORT(4),
    COMPLETED(5),
    FAILED(6),
    UNKNOWN(-1);

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        /**
         * Scans getEntries in order for an equal value; the values are distinct, so at most one
         * stage matches. Any int with no stage, such as 7 or -5, gives UNKNOWN, as does -1 by a
         * direct match.
         */
        public final SessionInitializationStage fromValue(int value) {
            Iterator iterator = SessionInitializationStage.getEntries().iterator();
            while (iterator.hasNext()) {
                SessionInitializationStage sessionInitializationStage = (SessionInitializationStage) iterator.next();
                if (sessionInitializationStage.getValue() == value) {
                    return sessionInitializationStage;
                }
            }
            return SessionInitializationStage.UNKNOWN;
        }
    }

    private final int value;

    SessionInitializationStage(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
