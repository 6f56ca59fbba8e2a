/*
 * Holds one boolean flag per high-level session operation and renders all seven as one readable
 * line.
 */
package com.weltetra.scannersdk.model

/**
 * 当前 session 可用的高层操作能力。
 */
data class SessionOperationSupport(
    val supportsRefreshInfo: Boolean,
    val supportsInitializeSession: Boolean,
    val supportsGetBatteryInfo: Boolean,
    val supportsApplyDataRule: Boolean,
    val supportsTriggerScan: Boolean,
    val supportsSetAckBeepEnabled: Boolean,
    val supportsSetVibrationEnabled: Boolean
) {
    /**
     * Rebuilt on every read; entries follow declaration order joined by " / ", giving e.g.
     * "refreshInfo=true / initializeSession=false / …".
     */
    val displaySummary: String
        get() = buildString {
            // Only the first entry lacks the " / " prefix, so the summary never starts with a
            // separator.
            append("refreshInfo=").append(supportsRefreshInfo)
            append(" / initializeSession=").append(supportsInitializeSession)
            append(" / getBatteryInfo=").append(supportsGetBatteryInfo)
            append(" / applyDataRule=").append(supportsApplyDataRule)
            append(" / triggerScan=").append(supportsTriggerScan)
            append(" / setAckBeepEnabled=").append(supportsSetAckBeepEnabled)
            append(" / setVibrationEnabled=").append(supportsSetVibrationEnabled)
        }
}
