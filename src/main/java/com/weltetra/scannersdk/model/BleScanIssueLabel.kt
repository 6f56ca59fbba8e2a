/*
 * Immutable label pairing a localization key with a fallback display name.
 */
package com.weltetra.scannersdk.model

data class BleScanIssueLabel(
    val localizationKey: String,
    val fallbackDisplayName: String
)
