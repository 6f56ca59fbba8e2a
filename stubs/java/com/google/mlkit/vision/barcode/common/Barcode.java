// Stand-in for com.google.mlkit.vision.barcode.common.Barcode (ML Kit): one decoded barcode.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

/**
 * Lacks ML Kit's format, corner points and typed value getters.
 */
public final class Barcode {
    private final byte[] rawBytes;
    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(byte[] rawBytes, String rawValue, Rect boundingBox) {
        this.rawBytes = rawBytes;
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public String getRawValue() {
        return rawValue;
    }
}
