/*
 * Builds a layout label whose key is the code lowercased under Locale.US; for example, IT gives
 * "nsdk.keyboard_layout.it".
 */
package com.weltetra.scannersdk.model;

import java.util.Locale;

public final class KeyboardLayoutKt {
    public static final KeyboardLayoutLabel localizedLabel(KeyboardLayout keyboardLayout) {
        String lowerCase = keyboardLayout.getCode().toLowerCase(Locale.US);
        return new KeyboardLayoutLabel("nsdk.keyboard_layout.".concat(lowerCase), keyboardLayout.getDisplayName());
    }
}
