/*
 * Immutable battery reading; the constructor applies no range check to percent.
 */
package com.weltetra.scannersdk.model

data class BatteryInfo(
    val rawText: String,
    val voltageText: String,
    val percent: Int
)
