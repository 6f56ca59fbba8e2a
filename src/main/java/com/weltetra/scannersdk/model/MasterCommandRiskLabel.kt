/*
 * Pairs a master-command risk label's localization key with a fallbackDisplayName string.
 */
package com.weltetra.scannersdk.model

data class MasterCommandRiskLabel(
    val localizationKey: String,
    val fallbackDisplayName: String,
)
