/*
 * Holds one localized text for a given key and locale.
 */
package com.weltetra.scannersdk.model

data class SdkLocalizationEntry(
    val key: String,
    val locale: String,
    val text: String,
)
