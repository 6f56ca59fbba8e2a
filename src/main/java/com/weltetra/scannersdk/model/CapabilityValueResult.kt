/*
 * Describes a value read that may be partial by comparing received bytes against the full size.
 */
package com.weltetra.scannersdk.model

data class CapabilityValueResult(
    val valueKind: CapabilityValueKind,
    val valueBytes: ByteArray,
    val valueFullSize: Int = valueBytes.size,
    val valueAvailable: Boolean = true
) {
    val valueComplete: Boolean = valueBytes.size >= valueFullSize
    /**
     * An unavailable value never counts as truncated, however few bytes it has.
     */
    val valueTruncated: Boolean = valueAvailable && !valueComplete
}
