/*
 * Each constant carries the Charset object to decode with and a display name spelled the same as
 * the constant.
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.encoding.EnumEntriesHelper;

/**
 * SDK-level charset presets for decoded scan payload text.
 */
public enum ScanTextCharset {
    UTF_8(StandardCharsets.UTF_8, "UTF_8"),
    US_ASCII(StandardCharsets.US_ASCII, "US_ASCII"),
    ISO_8859_1(StandardCharsets.ISO_8859_1, "ISO_8859_1"),
    /**
     * Unlike the three StandardCharsets entries, GBK is looked up by name while the enum is
     * initialized; if the runtime lacks it, Charset.forName throws and the whole enum fails to
     * load.
     */
    GBK(Charset.forName("GBK"), "GBK");

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());
    private final Charset charset;
    private final String displayName;

    ScanTextCharset(final Charset charset, final String displayName) {
        this.charset = charset;
        this.displayName = displayName;
    }

    public final Charset getCharset() {
        return this.charset;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}
