package transport

import app.encoding.ByteRequest
import printer.sdk.model.PrinterResult

/**
 * A printer link of the SDK. transceive opens it with the given parameters and read() closes it;
 * every operation answers with a PrinterResult instead of throwing.
 */
interface Transport {
    val isReady: Boolean

    suspend fun write(bs: ByteArray): PrinterResult

    suspend fun read(): PrinterResult

    suspend fun transceive(req: ByteRequest): PrinterResult

    suspend fun readWithTimeout(timeout: Long): PrinterResult

    /** The name PrinterInfoClient gives write. */
    suspend fun send(data: ByteArray): PrinterResult = write(data)

    /** The name PrinterInfoClient gives readWithTimeout. */
    suspend fun read(timeout: Long): PrinterResult = readWithTimeout(timeout)
}
