package com.weltetra.scannersdk.model

/**
 * Display label for a master command code.
 */
data class MasterCommandLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
