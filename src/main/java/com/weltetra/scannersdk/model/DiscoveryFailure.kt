package com.weltetra.scannersdk.model

import com.weltetra.scannersdk.TransportType

/**
 * Failure payload for scan / discovery pipelines.
 *
 * `platformErrorCode` is an optional platform-specific error code.
 * `recoverable` tells whether the failure is treated as retry-eligible.
 */
data class DiscoveryFailure(
    val transportType: TransportType,
    val code: DiscoveryFailureCode,
    val message: String,
    val bleScanIssue: BleScanIssue? = null,
    val platformErrorCode: Int? = null,
    val recoverable: Boolean = false,
)
