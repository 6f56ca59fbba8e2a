package com.weltetra.scannersdk.model

/**
 * 单个初始化阶段的结构化事件。
 */
data class SessionInitializationStageEvent(
    val sessionHandle: Long,
    val deviceId: String,
    val selectedModelKey: String,
    val stage: SessionInitializationStage,
    val timestampMs: Long,
    val traceId: Long,
    val success: Boolean,
    val errorCode: Int,
    val message: String? = null
)
