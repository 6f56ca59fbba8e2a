/*
 * Turns a ReceiveDeviceType into a ReceiveDeviceTypeLabel that pairs a dotted key with an English
 * text, and each declared constant has its own case.
 */
package com.weltetra.scannersdk.model;

import androidx.lifecycle.s_2;

public final class ReceiveDeviceTypeKt {
    public static final ReceiveDeviceTypeLabel localizedLabel(final ReceiveDeviceType receiveDeviceType) {
        switch (receiveDeviceType) {
            case WINDOWS:
                return new ReceiveDeviceTypeLabel("nsdk.receive_device_type.windows", "Windows");
            case MAC_OS_IOS:
                return new ReceiveDeviceTypeLabel("nsdk.receive_device_type.mac_ios", "Mac/iOS");
            case ANDROID:
                return new ReceiveDeviceTypeLabel("nsdk.receive_device_type.android", "Android");
            // Only a value outside the three cases above lands here; it calls s_2.b and then
            // yields null.
            default:
                s_2.b();
                return null;
        }
    }
}
