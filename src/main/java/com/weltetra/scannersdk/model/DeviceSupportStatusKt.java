/*
 * Turns a support status into a label with a localization key and fixed English fallback text.
 */
package com.weltetra.scannersdk.model;

import androidx.lifecycle.s_2;

public final class DeviceSupportStatusKt {
    public static final DeviceSupportStatusLabel localizedLabel(DeviceSupportStatus deviceSupportStatus) {
        // Unlike the charset labels, the fallback texts here are literals rather than values read
        // from the enum, so they must be kept in step with it by hand.
        switch (deviceSupportStatus) {
            case UNKNOWN:
                return new DeviceSupportStatusLabel("nsdk.support_status.unknown", "Unknown");
            case CODE_ONLY:
                return new DeviceSupportStatusLabel("nsdk.support_status.code_only", "Code only");
            case VERIFIED:
                return new DeviceSupportStatusLabel("nsdk.support_status.verified", "Verified");
            default:
                s_2.b();
                return null;
        }
    }
}
