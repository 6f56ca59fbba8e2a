/*
 * Pairs a localization key for a device charset with a fallback display name.
 */
package com.weltetra.scannersdk.model

data class DeviceCharsetLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
