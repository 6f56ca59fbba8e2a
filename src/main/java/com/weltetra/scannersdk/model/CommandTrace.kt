package com.weltetra.scannersdk.model

import com.weltetra.scannersdk.TransportType

/**
 * A diagnostic record for a single command exchange.
 *
 * The trace exposes the request and response as text and hex.
 */
data class CommandTrace(
    val sessionHandle: Long,
    val timestampMs: Long,
    val durationMs: Long,
    val transportType: TransportType,
    val resolvedModelKey: String,
    val kind: CommandTraceKind,
    val errorCode: Int,
    val acknowledged: Boolean,
    val requestAvailable: Boolean,
    val responseAvailable: Boolean,
    val operation: String,
    val entryKey: String = "",
    val semanticKey: String = "",
    val domainKey: String = "",
    val routeSource: CapabilityEntrySource = CapabilityEntrySource.MODULE,
    val requestText: String,
    val requestHex: String,
    val responseText: String,
    val responseHex: String,
)
