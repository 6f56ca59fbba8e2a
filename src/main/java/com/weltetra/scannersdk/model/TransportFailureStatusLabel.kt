/*
 * Value record pairing a localization key with a fallback display name.
 */
package com.weltetra.scannersdk.model

data class TransportFailureStatusLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
