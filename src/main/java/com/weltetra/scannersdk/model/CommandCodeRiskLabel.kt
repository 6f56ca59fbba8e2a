/*
 * Pairs a command code risk level's localization key with a fallback display name.
 */
package com.weltetra.scannersdk.model

data class CommandCodeRiskLabel(
    val localizationKey: String,
    val fallbackDisplayName: String
)
