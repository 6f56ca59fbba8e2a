/*
 * Holds a localization key and fallback display name, compared by value.
 */
package com.weltetra.scannersdk.model

data class KeyboardLayoutLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
