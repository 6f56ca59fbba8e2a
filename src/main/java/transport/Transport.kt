/*
 * Declares the four suspend operations each link implements and builds the rest on them. The alias
 * methods, the continuation-driven entry points and sendCommand all delegate to write, read and
 * readWithTimeout. Implementers supply only those four plus isReady.
 */
package transport

import app.encoding.ByteRequest
import camera.capture.CommandExecutor
import handlers.ResponseHandler
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A printer link of the SDK. transceive opens it with the given parameters and read() closes it;
 * every operation answers with a PrinterResult instead of throwing.
 */
interface Transport : CommandExecutor, ContinuationLink {
    val isReady: Boolean

    suspend fun write(bs: ByteArray): PrinterResult

    suspend fun read(): PrinterResult

    suspend fun transceive(req: ByteRequest): PrinterResult

    suspend fun readWithTimeout(timeout: Long): PrinterResult

    /** The name PrinterInfoClient gives write. */
    suspend fun send(data: ByteArray): PrinterResult = write(data)

    /** The name PrinterInfoClient gives readWithTimeout. */
    suspend fun read(timeout: Long): PrinterResult = readWithTimeout(timeout)

    /** read (which closes the link), for a caller that passes its continuation itself. */
    override fun close(continuation: g9.c_2): Any? = suspend { read() }.startCoroutineUninterceptedOrReturn(continuation)

    /** readWithTimeout, for a caller that passes its continuation itself. */
    override fun readWithin(timeout: Long, continuation: g9.c_2): Any? =
        suspend { readWithTimeout(timeout) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Writes the command, then waits up to timeout for the reply and hands it to the handler. */
    override suspend fun sendCommand(command: ByteArray, timeout: Long, handler: ResponseHandler): PrinterResult {
        val sent = write(command)
        // A failed write is returned as is, and nothing is read.
        if (sent !is ReadData<*>) return sent
        val reply = readWithTimeout(timeout)
        // A read failure, or a ReadData whose value is not a ByteArray, is returned untouched
        // without calling the handler.
        val bytes = (reply as? ReadData<*>)?.value as? ByteArray ?: return reply
        // Whatever the handler returns becomes the ReadData value. An exception thrown by the
        // handler propagates, unlike the links' own failures, which come back as results.
        return ReadData(handler.handle(bytes))
    }
}
