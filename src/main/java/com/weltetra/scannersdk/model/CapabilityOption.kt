/*
 * Wraps one capability option as a single string, compared by value.
 */
package com.weltetra.scannersdk.model

data class CapabilityOption(val value: String)
