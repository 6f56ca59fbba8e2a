/*
 * Holds one shared INSTANCE whose getLabel looks up a MasterCommand in
 * MasterCommandKt.fallbackMasterCommandLabels through v_2.a and casts the result to
 * MasterCommandLabel.
 */
package com.weltetra.scannersdk.model;

import d9.v_2;

/**
 * Runtime helper for SDK master-command labels.
 */
public final class RuntimeMasterCommandLabels {
    public static final RuntimeMasterCommandLabels INSTANCE = new RuntimeMasterCommandLabels();

    private RuntimeMasterCommandLabels() {
    }

    public final MasterCommandLabel getLabel(final MasterCommand command) {
        return (MasterCommandLabel) v_2.a(MasterCommandKt.fallbackMasterCommandLabels, command);
    }
}
