package com.weltetra.scannersdk.model

import com.weltetra.scannersdk.TransportType

/**
 * Device found during discovery.
 *
 * Thread safety: immutable value object.
 *
 * @property deviceId         Identity of the device.
 * @property transportType    Transport the device was discovered on.
 * @property matchReason      Human-readable reason the device was identified, if any.
 * @property modelKey         Model identifier resolved during discovery; empty when unknown.
 * @property rssi             Signal strength; `null` means unknown, not 0 dBm.
 * @property advertisementName Advertised name; empty when none was provided.
 * @property serviceUuids     Advertised service UUIDs.
 * @property manufacturerData Raw advertised manufacturer-specific data.
 * @property serviceData      Raw advertised service data keyed by service UUID.
 * @property connectable      `null` when connectability is unknown.
 */
data class DiscoveredDevice(
    val deviceId: String,
    val name: String,
    val transportType: TransportType,
    val modelKey: String = "",
    val matchReason: String? = null,
    val rssi: Int? = null,
    val advertisementName: String = "",
    val serviceUuids: List<String> = emptyList(),
    val manufacturerData: Map<Int, ByteArray> = emptyMap(),
    val serviceData: Map<String, ByteArray> = emptyMap(),
    val connectable: Boolean? = null,
)
