/*
 * Value record holding a localization key and a fallback display name, compared by value.
 */
package com.weltetra.scannersdk.model

data class TransportIssueLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
