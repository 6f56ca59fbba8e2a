/*
 * Immutable value record for one setting code: identifying keys, capability kind, source, domain
 * and value classifications, risk level, flags for required values and for static or template
 * code, and the payload kind, symbology and text with an Int full size.
 */
package com.weltetra.scannersdk.model

data class SettingCodeEntry(
    val codeKey: String,
    val entryKey: String,
    val capabilityKind: CapabilityEntryKind,
    val source: CapabilityEntrySource,
    val semanticKey: String,
    val domainKey: String,
    val valueKind: CapabilityValueKind,
    val riskLevel: CapabilityRiskLevel,
    val requiresValue: Boolean,
    val supportsStaticCode: Boolean,
    val supportsTemplateCode: Boolean,
    val payloadKind: SettingCodePayloadKind,
    val symbology: SettingCodeSymbology,
    val value: String,
    val valueHint: String,
    val payloadText: String,
    val payloadFullSize: Int,
)
