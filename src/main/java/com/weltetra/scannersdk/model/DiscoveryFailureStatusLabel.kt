package com.weltetra.scannersdk.model

/**
 * Status presentation label.
 *
 * • `localizationKey`      key used to look up the localized text.
 * • `fallbackDisplayName`  fallback text when no localized value is available.
 *
 * This metadata is display-only.
 */
data class DiscoveryFailureStatusLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
