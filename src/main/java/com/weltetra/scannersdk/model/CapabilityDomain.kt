/*
 * Immutable domain descriptor; the constructor does not check sortOrder for uniqueness.
 */
package com.weltetra.scannersdk.model

data class CapabilityDomain(
    val key: String,
    val displayName: String,
    val localizationKey: String,
    val sortOrder: Int,
    val visibleByDefault: Boolean
)
