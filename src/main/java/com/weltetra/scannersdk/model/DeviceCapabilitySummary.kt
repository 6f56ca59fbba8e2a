/*
 * Holds one scanner model's feature flags and support status, and derives display strings from
 * them.
 */
package com.weltetra.scannersdk.model

data class DeviceCapabilitySummary(
    val modelKey: String,
    val modelName: String,
    val supportsScanControl: Boolean,
    val supportsDeviceCommands: Boolean,
    val supportsSettingsRead: Boolean,
    val supportsSettingsWrite: Boolean,
    val supportsDataRules: Boolean,
    val supportsBattery: Boolean,
    val supportStatus: DeviceSupportStatus,
) {
    /**
     * Falls back to modelKey when modelName is empty or only whitespace.
     */
    val displayModelName: String
        get() = modelName.ifBlank { modelKey }

    /**
     * Leaves out the device-command and data-rule flags.
     */
    val displaySummary: String
        get() = "$displayModelName / scan=$supportsScanControl / settingsRead=$supportsSettingsRead / settingsWrite=$supportsSettingsWrite / battery=$supportsBattery / status=$supportStatus"
}
