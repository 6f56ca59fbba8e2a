/*
 * Ties a model's capability summary to its BLE and USB identifiers; the single USB IDs are
 * nullable.
 */
package com.weltetra.scannersdk.model

data class DeviceModelProfile(
    val capability: DeviceCapabilitySummary,
    val bleServiceUuids: List<String>,
    val bleNameHints: List<String>,
    val usbVendorId: Int?,
    val usbProductIds: List<Int>,
    val usbInterfaceNumber: Int?,
    val usbHidReportId: Int?,
)
