package com.weltetra.scannersdk.model

/**
 * 初始化流程完成后返回给宿主的摘要结果。
 */
data class SessionInitializationResult(
    val info: ScannerInfo,
    val batteryInfo: BatteryInfo,
    val modelConfigApplied: Boolean
)
