/*
 * Pairs a command code's localization key with a fallback display name.
 */
package com.weltetra.scannersdk.model

data class CommandCodeLabel(
    val localizationKey: String,
    val fallbackDisplayName: String
)
