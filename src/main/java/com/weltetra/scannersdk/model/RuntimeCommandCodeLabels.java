/*
 * Holds one shared INSTANCE whose getLabel looks up a CommandCode in
 * CommandCodeKt.fallbackCommandCodeLabels through v_2.a and casts the result to CommandCodeLabel.
 */
package com.weltetra.scannersdk.model;

import d9.v_2;

/**
 * Runtime helper for SDK code-to-label display.
 */
public final class RuntimeCommandCodeLabels {
    public static final RuntimeCommandCodeLabels INSTANCE = new RuntimeCommandCodeLabels();

    private RuntimeCommandCodeLabels() {
    }

    public final CommandCodeLabel getLabel(final CommandCode code) {
        return (CommandCodeLabel) v_2.a(CommandCodeKt.fallbackCommandCodeLabels, code);
    }
}
