/*
 * Holds a capability value as raw bytes tagged with a kind, plus an optional decoded boolean or
 * text filled in by the matching factory.
 */
package com.weltetra.scannersdk.model

data class CapabilityValue(
    val kind: CapabilityValueKind,
    val bytes: ByteArray,
    val booleanValue: Boolean? = null,
    val textValue: String? = null
) {
    companion object {
        fun fromBytes(kind: CapabilityValueKind, bytes: ByteArray): CapabilityValue =
            CapabilityValue(kind = kind, bytes = bytes.copyOf())

        fun fromBoolean(value: Boolean): CapabilityValue =
            CapabilityValue(kind = CapabilityValueKind.BOOLEAN, bytes = byteArrayOf(if (value) 1 else 0), booleanValue = value)

        fun fromAsciiText(text: String): CapabilityValue =
            CapabilityValue(kind = CapabilityValueKind.BYTES_ASCII, bytes = text.toByteArray(Charsets.UTF_8), textValue = text)
    }
}
