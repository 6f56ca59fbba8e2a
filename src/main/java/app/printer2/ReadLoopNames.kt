package app.printer2

import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import transport.Transport

// The names readLoop (ReadLoopContinuation.kt) calls for members that exist under other names.

/** Hands the bytes to the transport's logger under their direction tag ("RX"/"TX"). */
internal fun ((String, ByteArray) -> Unit).logBytes(tag: String, bytes: ByteArray) = this(tag, bytes)

/** The bytes a successful read carried; null for a failure. */
internal fun PrinterResult.getOrNull(): ByteArray? = successValue as ByteArray?

internal fun Transport.isConnected(): Boolean = isReady

/** The bytes a read returned. */
internal val ReadData<*>.data: ByteArray get() = value as ByteArray
