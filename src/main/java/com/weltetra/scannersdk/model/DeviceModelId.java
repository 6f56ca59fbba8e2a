/*
 * Identifies scanner models and template configurations by a numeric value. The companion offers
 * two reverse lookups, one from a model key string and one from the number. Both fall back to
 * UNKNOWN instead of returning null.
 */
package com.weltetra.scannersdk.model;

import enumentries.EntryList;

import enumsupport.EnumEntriesFactory;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DeviceModelId {
    /**
     * Values are unique and sparse: gaps such as 2, 3 or 5 to 9 have no constant, and template
     * entries start at 1001.
     */
    UNKNOWN(0),
    NT91(1),
    NT1228BC(4),
    C750(10),
    CS7501(12),
    CS8501(13),
    CS9501(14),
    C740(15),
    TEMPLATE_MODULE_NT212X(1001),
    TEMPLATE_MODULE_NTC06H(1002),
    TEMPLATE_MODULE_NT280H(1003),
    TEMPLATE_MODULE_SE4750(1004),
    TEMPLATE_MASTER_ONLY_NTC06H(1102),
    TEMPLATE_MASTER_WITH_MODULE_NT212X(1201),
    TEMPLATE_MASTER_WITH_MODULE_NTC06H(1202),
    TEMPLATE_MASTER_WITH_MODULE_NT280H(1203),
    TEMPLATE_MASTER_WITH_MODULE_SE4750(1204);

    private final int value;

    DeviceModelId(int value) {
        this.value = value;
    }

    public static final DeviceModelId fromValue(int value) {
        return Companion.fromValue(value);
    }

    public final int getValue() {
        return this.value;
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matches the key exactly, since a Java string switch uses equals. So "NT-91" gives NT91
         * but "NT91" gives UNKNOWN. Only the seven physical models are reachable, never a template
         * id, and a null key throws NullPointerException.
         */
        public final DeviceModelId fromModelKey(String modelKey) {
            switch (modelKey) {
                case "NT-1228BC":
                    return DeviceModelId.NT1228BC;
                case "C740":
                    return DeviceModelId.C740;
                case "C750":
                    return DeviceModelId.C750;
                case "NT-91":
                    return DeviceModelId.NT91;
                case "CS7501":
                    return DeviceModelId.CS7501;
                case "CS8501":
                    return DeviceModelId.CS8501;
                case "CS9501":
                    return DeviceModelId.CS9501;
                default:
                    return DeviceModelId.UNKNOWN;
            }
        }

        /**
         * Scans the entries in declaration order for an equal value; since values are unique, the
         * first hit is the only one. A miss such as 2 leaves match null and returns UNKNOWN, while
         * 1202 returns TEMPLATE_MASTER_WITH_MODULE_NTC06H.
         */
        public final DeviceModelId fromValue(int value) {
            Object match;
            Iterator it = DeviceModelId.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (((DeviceModelId) match).getValue() == value) {
                    break;
                }
            }
            DeviceModelId deviceModelId = (DeviceModelId) match;
            return deviceModelId == null ? DeviceModelId.UNKNOWN : deviceModelId;
        }

        private Companion() {
        }
    }

    private static final EntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static final Companion Companion = new Companion(null);
}
