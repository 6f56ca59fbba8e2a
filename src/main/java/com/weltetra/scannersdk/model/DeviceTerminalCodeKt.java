/*
 * Builds the localized label for a terminal code from a hand-written key, with the constant's
 * display name as fallback text.
 */
package com.weltetra.scannersdk.model;

import androidx.lifecycle.s_2;

public final class DeviceTerminalCodeKt {
    public static final DeviceTerminalCodeLabel localizedLabel(DeviceTerminalCode deviceTerminalCode) {
        // Each constant has one case, with its key lowercased from the constant name: CRLF maps to
        // "nsdk.device_terminal_code.crlf" with fallback "CRLF". A new constant needs its own
        // case.
        switch (deviceTerminalCode) {
            case NONE:
                return new DeviceTerminalCodeLabel("nsdk.device_terminal_code.none", deviceTerminalCode.getDisplayName());
            case CR:
                return new DeviceTerminalCodeLabel("nsdk.device_terminal_code.cr", deviceTerminalCode.getDisplayName());
            case TAB:
                return new DeviceTerminalCodeLabel("nsdk.device_terminal_code.tab", deviceTerminalCode.getDisplayName());
            case CRLF:
                return new DeviceTerminalCodeLabel("nsdk.device_terminal_code.crlf", deviceTerminalCode.getDisplayName());
            case LF:
                return new DeviceTerminalCodeLabel("nsdk.device_terminal_code.lf", deviceTerminalCode.getDisplayName());
            default:
                s_2.b();
                return null;
        }
    }
}
