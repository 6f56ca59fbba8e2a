/*
 * Pairs a localization key for a terminal code with a fallback display name.
 */
package com.weltetra.scannersdk.model

data class DeviceTerminalCodeLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
