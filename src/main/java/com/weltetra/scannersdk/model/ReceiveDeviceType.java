/*
 * Maps the host device types a scanner can send data to onto the strings that may name them and
 * onto display names. Each constant holds an alias set built by i_2.x and one display name, and
 * Companion.fromProtocolValue walks getEntries and those alias sets to turn a string back into a
 * constant.
 */
package com.weltetra.scannersdk.model;

import d9.i_2;

import j9.a_2;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

import w9.d_2;
import kotlin.jvm.internal.Intrinsics;

import app.encoding.EnumEntriesHelper;

public enum ReceiveDeviceType {
    /**
     * Every display name is also in its own constant's alias set, for example "Mac/iOS" in
     * MAC_OS_IOS, so a display name can be fed back to fromProtocolValue. No alias is shared
     * between constants, so the walk order does not change which constant matches.
     */
    WINDOWS(i_2.x(new String[]{"Windows", "Windows System Device"}), "Windows"),
    MAC_OS_IOS(i_2.x(new String[]{"MacOS/IOS", "IPhone/IPad/Mac Device", "Mac/iOS"}), "Mac/iOS"),
    ANDROID(i_2.x(new String[]{"Android", "Android System Device", "Androd"}), "Android");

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
         * Compares the input, after d_2.y, with each alias using Intrinsics.areEqual, walking constants in
         * declaration order. The first hit wins, and input matching no alias gives null.
         */
        public final ReceiveDeviceType fromProtocolValue(String protocolValue) {
            String trimmed = d_2.y(protocolValue).toString();
            Iterator entries = ReceiveDeviceType.getEntries().iterator();
            while (entries.hasNext()) {
                final ReceiveDeviceType receiveDeviceType = (ReceiveDeviceType) entries.next();
                final Set<String> protocolValues = receiveDeviceType.getProtocolValues();
                for (String value : protocolValues) {
                    // Example: input that d_2.y turns into "Androd" equals the third alias of
                    // ANDROID, so ANDROID is returned.
                    if (Intrinsics.areEqual(value, trimmed)) {
                        return receiveDeviceType;
                    }
                }
            }
            return null;
        }
    }

    private final String displayName;
    private final Set<String> protocolValues;

    ReceiveDeviceType(final Set<String> protocolValues, final String displayName) {
        this.protocolValues = protocolValues;
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final Set<String> getProtocolValues() {
        return this.protocolValues;
    }
}
