package com.weltetra.scannersdk.model

/** User-facing descriptor for a data-rule kind. */
data class DataRuleKindLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
