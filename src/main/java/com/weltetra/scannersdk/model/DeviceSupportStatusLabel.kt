/*
 * Pairs a localization key for a support status with a fallback display name.
 */
package com.weltetra.scannersdk.model

data class DeviceSupportStatusLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
