/*
 * Maps each device charset to a label holding a localization key, with the constant's display name
 * as fallback text.
 */
package com.weltetra.scannersdk.model;

import androidx.lifecycle.s_2;

public final class DeviceCharsetKt {
    public static final DeviceCharsetLabel localizedLabel(DeviceCharset deviceCharset) {
        // Adding a DeviceCharset constant needs a case here. The keys are written by hand and do
        // not all follow the constant name: ISO_8859 maps to "iso_iec_8859".
        switch (deviceCharset) {
            case AUTO:
                return new DeviceCharsetLabel("nsdk.device_charset.auto", deviceCharset.getDisplayName());
            case GBK:
                return new DeviceCharsetLabel("nsdk.device_charset.gbk", deviceCharset.getDisplayName());
            case UTF8_WORD:
                return new DeviceCharsetLabel("nsdk.device_charset.utf8_word", deviceCharset.getDisplayName());
            case ISO_8859:
                return new DeviceCharsetLabel("nsdk.device_charset.iso_iec_8859", deviceCharset.getDisplayName());
            case NORMAL:
                return new DeviceCharsetLabel("nsdk.device_charset.normal", deviceCharset.getDisplayName());
            case UTF8_TXT:
                return new DeviceCharsetLabel("nsdk.device_charset.utf8_txt", deviceCharset.getDisplayName());
            default:
                s_2.b();
                return null;
        }
    }
}
