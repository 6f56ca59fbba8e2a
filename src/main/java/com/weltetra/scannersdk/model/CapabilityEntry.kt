/*
 * Immutable capability entry tied by string keys to domain, group, family and section, with access
 * flags, value typing and risk level.
 */
package com.weltetra.scannersdk.model

/**
 * Only options has a default, an empty list; every other field must be passed explicitly.
 */
data class CapabilityEntry(
    val entryKey: String,
    val kind: CapabilityEntryKind,
    val domainKey: String,
    val groupKey: String,
    val familyKey: String,
    val sectionKey: String,
    val semanticKey: String,
    val defaultValue: String,
    val notes: String,
    val source: CapabilityEntrySource,
    val transportScopes: Int,
    val availability: CapabilityEntryAvailability,
    val routePriority: Int,
    val visibleByDefault: Boolean,
    val supportsRead: Boolean,
    val supportsWrite: Boolean,
    val supportsExecute: Boolean,
    val requiresValue: Boolean,
    val valueKind: CapabilityValueKind,
    val riskLevel: CapabilityRiskLevel,
    val valueHint: String,
    val options: List<CapabilityOption> = emptyList()
)
