package com.weltetra.scannersdk.model;

import c9.h_2;

import com.weltetra.scannersdk.jni.ScannerJni;

import d9.v_2;

import app.scanner2.NativeLoader;

/**
 * Runtime helper for SDK data-rule kind display.
 *
 * <p>Preferred path uses native display metadata; the in-process table is
 * used when the native call fails or returns nothing.</p>
 */
public final class RuntimeDataRuleKindLabels {
    public static final RuntimeDataRuleKindLabels INSTANCE = new RuntimeDataRuleKindLabels();

    private RuntimeDataRuleKindLabels() {
    }

    public final DataRuleKindLabel getLabel(final DataRuleKind kind) {
        Object result;
        // Catching Throwable also covers errors from loading or linking the native library, so
        // every failure falls back to the table.
        try {
            Object companion = NativeLoader.nativeResult;
            result = ScannerJni.INSTANCE.nativeGetDataRuleKindLabel(kind.getValue());
        } catch (Throwable e) {
            result = new h_2(e);
        }
        // A failure wrapped in h_2 and a null native result both lead to the in-process table.
        final DataRuleKindLabel nativeLabel = (DataRuleKindLabel) (result instanceof h_2 ? null : result);
        return nativeLabel != null ? nativeLabel : (DataRuleKindLabel) v_2.a(DataRuleKt.fallbackDataRuleKindLabels, kind);
    }
}
