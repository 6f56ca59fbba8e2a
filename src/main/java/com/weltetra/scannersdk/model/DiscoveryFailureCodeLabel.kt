/*
 * Carries a localization key plus fallback display text; equality compares both strings.
 */
package com.weltetra.scannersdk.model

data class DiscoveryFailureCodeLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
