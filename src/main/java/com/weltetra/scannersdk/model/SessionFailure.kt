package com.weltetra.scannersdk.model

import com.weltetra.scannersdk.TransportType

/**
 * 会话级失败事件载荷。
 *
 * `sessionHandle` 允许为空。
 */
data class SessionFailure(
    val sessionHandle: Long? = null,
    val deviceId: String,
    val transportType: TransportType,
    val issue: TransportIssue,
    val message: String,
    val platformErrorCode: Int? = null
)
