/*
 * Value record for a barcode count, used, capacity and remaining figures, plus raw text.
 */
package com.weltetra.scannersdk.model

data class StorageUsage(
    val barcodeCount: Int,
    val used: Int,
    val capacity: Int,
    val remaining: Int,
    val rawText: String,
)
