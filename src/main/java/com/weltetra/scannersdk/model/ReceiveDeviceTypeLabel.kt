/*
 * Pairs a receive-device-type label's localization key with a fallbackDisplayName string.
 */
package com.weltetra.scannersdk.model

data class ReceiveDeviceTypeLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
