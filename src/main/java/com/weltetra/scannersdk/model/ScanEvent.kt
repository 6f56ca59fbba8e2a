/*
 * Holds one scan: timestamp, barcode type code, decoded text and byte forms.
 */
package com.weltetra.scannersdk.model

/**
 * The ByteArray fields compare by reference in the generated equals and hashCode.
 */
data class ScanEvent(
    val timestampMs: Long,
    val barcodeType: Int,
    val text: String,
    val textBytes: ByteArray,
    val rawBytes: ByteArray,
)
