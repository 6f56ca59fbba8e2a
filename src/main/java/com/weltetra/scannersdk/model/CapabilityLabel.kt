/*
 * Immutable record of a capability label's kind, keys, display name and rank.
 */
package com.weltetra.scannersdk.model

data class CapabilityLabel(
    val kind: CapabilityLabelKind,
    val key: String,
    val ownerKey: String,
    val displayName: String,
    val localizationKey: String,
    val rank: Int
)
