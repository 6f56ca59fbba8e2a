/*
 * Describes a line terminator that a scan can end with, made of a short label, a hex summary of
 * its bytes and the bytes themselves. Four presets are built once as constants and grouped in
 * DEFAULTS, and the Companion holds no members.
 */
package com.weltetra.scannersdk.model;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Common terminator presets.
 *
 * Byte payloads are copied on construction and on read, so they are fixed per preset.
 * Callers may pass localized labels for UI display.
 */
public final class ScanTerminatorPreset {
    public static final Companion Companion = new Companion(null);
    public static final ScanTerminatorPreset CR = new ScanTerminatorPreset("CR", "0D", new byte[]{13});
    public static final ScanTerminatorPreset LF = new ScanTerminatorPreset("LF", "0A", new byte[]{10});
    /**
     * The summary spells each byte as two hex digits separated by spaces, so bytes 13 and 10 give
     * "0D 0A"; it is passed in as a literal and is not computed from the bytes.
     */
    public static final ScanTerminatorPreset CRLF = new ScanTerminatorPreset("CRLF", "0D 0A", new byte[]{13, 10});
    public static final ScanTerminatorPreset TAB = new ScanTerminatorPreset("TAB", "09", new byte[]{9});
    /**
     * DEFAULTS keeps the order CR, LF, CRLF, TAB.
     */
    public static final List<ScanTerminatorPreset> DEFAULTS = CollectionsKt.listOf(new ScanTerminatorPreset[]{ScanTerminatorPreset.CR, ScanTerminatorPreset.LF, ScanTerminatorPreset.CRLF, ScanTerminatorPreset.TAB});

    private final byte[] bytesValue;
    private final String label;
    private final String summary;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public ScanTerminatorPreset(final String label, final String summary, final byte[] bytesValue) {
        this.label = label;
        this.summary = summary;
        // A null bytesValue throws NullPointerException here when its length is read.
        this.bytesValue = Arrays.copyOf(bytesValue, bytesValue.length);
    }

    public final byte[] getBytes() {
        return Arrays.copyOf(bytesValue, bytesValue.length);
    }

    public final String getLabel() {
        return label;
    }

    public final String getSummary() {
        return summary;
    }
}
