/*
 * Holds one decoded setting code: its payload kind, symbology and text bytes. The constructor
 * copies the bytes, decodes them once as UTF-8 into text, and compares the copied length with
 * textFullSize to set the complete and truncated flags, which are always opposite.
 */
package com.weltetra.scannersdk.model;

import java.util.Arrays;
import java.util.Objects;

import kotlin.text.Charsets;

public final class SettingCodeResult {

    private final SettingCodePayloadKind payloadKind;

    private final SettingCodeSymbology symbology;

    private final String text;

    private final byte[] textBytes;
    private final boolean textBytesComplete;
    private final int textFullSize;
    private final boolean textTruncated;

    public SettingCodeResult(SettingCodePayloadKind payloadKind, SettingCodeSymbology symbology, byte[] textBytes, int textFullSize) {
        Objects.requireNonNull(payloadKind, "payloadKind");
        Objects.requireNonNull(symbology, "symbology");
        Objects.requireNonNull(textBytes, "textBytes");
        this.payloadKind = payloadKind;
        this.symbology = symbology;
        this.textFullSize = textFullSize;
        // A copy, so later changes to the caller's array do not alter text or the flags.
        byte[] copied = Arrays.copyOf(textBytes, textBytes.length);
        this.textBytes = copied;
        // Malformed UTF-8 sequences become replacement characters instead of throwing.
        this.text = new String(copied, Charsets.UTF_8);
        // For example 10 bytes with textFullSize 25 give complete false and truncated true, while
        // 25 or more bytes, or a full size of 0 or below, give complete true.
        boolean complete = copied.length >= textFullSize;
        this.textBytesComplete = complete;
        this.textTruncated = !complete;
    }

    public final SettingCodePayloadKind getPayloadKind() {
        return this.payloadKind;
    }

    public final SettingCodeSymbology getSymbology() {
        return this.symbology;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Returns the stored array itself, while text was decoded once in the constructor and does not
     * follow edits to it.
     */
    public final byte[] getTextBytes() {
        return this.textBytes;
    }

    public final boolean getTextBytesComplete() {
        return this.textBytesComplete;
    }

    public final int getTextFullSize() {
        return this.textFullSize;
    }

    public final boolean getTextTruncated() {
        return this.textTruncated;
    }
}
