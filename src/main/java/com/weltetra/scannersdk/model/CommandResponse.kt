/*
 * Holds a command's reply: text bytes with their expected full size, raw hex, an acknowledgement
 * flag and per-record bytes. Truncation flags, UTF-8 text and UTF-8 records are computed once at
 * construction. decodeText and decodeRecords decode the same bytes with any other charset.
 */
package com.weltetra.scannersdk.model

import java.nio.charset.Charset

data class CommandResponse(
    val textBytes: ByteArray,
    val textFullSize: Int = textBytes.size,
    val rawHex: String,
    val acknowledged: Boolean,
    val recordCount: Int,
    val recordBytes: List<ByteArray>,
    val recordsComplete: Boolean
) {
    /**
     * For example, 40 bytes received of 100 expected gives complete false and truncated true.
     */
    val textBytesComplete: Boolean = textBytes.size >= textFullSize
    val textTruncated: Boolean = !textBytesComplete
    val text: String = decodeText(Charsets.UTF_8)
    val records: List<String> = decodeRecords(Charsets.UTF_8)

    /**
     * Takes the full size from the received bytes, so text built this way never counts as
     * truncated.
     */
    constructor(
        textBytes: ByteArray,
        rawHex: String,
        acknowledged: Boolean,
        recordCount: Int,
        recordBytes: List<ByteArray>,
        recordsComplete: Boolean
    ) : this(
        textBytes = textBytes,
        textFullSize = textBytes.size,
        rawHex = rawHex,
        acknowledged = acknowledged,
        recordCount = recordCount,
        recordBytes = recordBytes,
        recordsComplete = recordsComplete
    )

    fun decodeText(charset: Charset): String =
        textBytes.toString(charset)

    fun decodeRecords(charset: Charset): List<String> =
        recordBytes.map { it.toString(charset) }
}
