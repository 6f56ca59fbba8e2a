/*
 * Value record pairing a model and its series, each by key and name, with a profile.
 */
package com.weltetra.scannersdk.model

data class SupportedDeviceModel(
    val modelKey: String,
    val modelName: String,
    val seriesKey: String,
    val seriesName: String,
    val profile: DeviceModelProfile,
)
