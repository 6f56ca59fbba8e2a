/*
 * Queries a printer over a Transport for its paper type, print width, model name and version, and
 * turns each reply into a PrinterResult. Every public method follows the same path: drain leftover
 * input with warmUp, build a request, send it, and carry on only if send returned ReadData. It
 * then reads for up to 2000 ms and decodes the bytes. Each method assumes the next bytes read
 * belong to its own request, because all of them share one transport. Any exception becomes a
 * Failure with a method-specific error code.
 */
package app.printer

import kotlinx.coroutines.withTimeout
import printer.sdk.model.CommunicationError
import printer.sdk.model.Failure
import printer.sdk.model.MediaType
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import printer.sdk.model.TimeoutError
import printer.sdk.model.WifiError
import transport.Transport
import java.util.regex.Pattern

class PrinterInfoClient(private val transport: Transport) {

    /**
     * Reads and discards whatever arrives within 100 ms, so a stale reply is not taken as the
     * answer to the next request. Timeouts and read errors are swallowed because having no
     * leftover data is the normal case.
     */
    private suspend fun warmUp() {
        // 最多等待 100ms，读掉残留数据
        try {
            withTimeout(100L) {
                transport.read(100L)
            }
        } catch (t: Exception) {
            // 忽略异常
        }
    }

    companion object {
        /**
         * Maps the unsigned last byte of a paper-type reply to a MediaType. Ids not listed here
         * make getPaperType return a parse failure.
         */
        private val paperTypeMap = mapOf(
            0 to MediaType.CONTINUOUS,
            2 to MediaType.LABEL,
            7 to MediaType.BLACK_MARK_FRONT_2INCH,
            8 to MediaType.BLACK_MARK_FRONT_3INCH,
            13 to MediaType.BLACK_MARK_BACK_2INCH,
            14 to MediaType.BLACK_MARK_BACK_3INCH,
        )

        // ESC FS "& V1 getkey\r\n"
        private val getKeyCommand = byteArrayOf(
            0x1B, 0x1C, 0x26, 0x20, 0x56, 0x31, 0x20, 0x67, 0x65, 0x74, 0x6B,
            0x65, 0x79, 0x0D, 0x0A,
        )

        // ESC FS "& V1 getval \""
        private val getValueCommand = byteArrayOf(
            0x1B, 0x1C, 0x26, 0x20, 0x56, 0x31, 0x20, 0x67, 0x65, 0x74, 0x76,
            0x61, 0x6C, 0x20, 0x22,
        )

        private val lineEndBytes = byteArrayOf(0x22, 0x0D, 0x0A) // 结尾双引号 + \r\n
    }

    /**
     * Concatenates getKeyCommand, a 0x01 byte, the key bytes and the command type. With a two-byte
     * key this gives 15 + 1 + 2 + 1 = 19 bytes. toByte keeps only the low 8 bits of cmdType, so 32
     * is sent as 0x20.
     */
    private fun buildFrame(keyBytes: ByteArray, cmdType: Int): ByteArray {
        val payload = arrayOf(
            getKeyCommand,
            byteArrayOf(0x01),
            keyBytes,
            byteArrayOf(cmdType.toByte()),
        )
            .flatMap { it.toList() }
            .toByteArray()
        return payload
    }

    suspend fun getPaperType(): PrinterResult {
        return try {
            warmUp()
            val keyBytes = byteArrayOf(0xCE.toByte(), 0x00)
            val payload = buildFrame(keyBytes, 0x0001)
            val sendResult = transport.send(payload)
            // A send result that is not ReadData, such as a Failure, is passed back to the caller
            // unchanged.
            if (sendResult !is ReadData<*>) return sendResult
            val readResult = transport.read(2000)
            if (readResult is ReadData<*>) {
                // If the payload is not a ByteArray, the cast throws, and the catch below reports
                // GetPaperTypeFail.
                val bytes = readResult.value as ByteArray
                if (bytes.isEmpty()) {
                    return Failure(
                        TimeoutError(
                            "Read paper type timed out",
                            null,
                            WifiError.PaperTypeReadTimeout.code()
                        )
                    )
                }
                // Only the final byte is used and is masked to the range 0..255. For example, a
                // reply ending in 0x0D gives 13, which maps to BLACK_MARK_BACK_2INCH.
                val typeId = if (bytes.isNotEmpty()) bytes[bytes.size - 1].toInt() and 0xFF else null
                val paperType = typeId?.let { paperTypeMap[it] }
                return if (paperType != null) ReadData(paperType)
                else Failure(CommunicationError("Failed to parse paper type response", null, WifiError.ParsePaperTypeResponseFail.code()))
            }
            // A read that did not yield ReadData is returned as-is.
            return readResult
        } catch (e: Exception) {
            Failure(CommunicationError("Failed to get paper type", e, WifiError.GetPaperTypeFail.code()))
        }
    }

    suspend fun getPrintWidth(): PrinterResult {
        return try {
            warmUp()
            val keyBytes = byteArrayOf(0xCC.toByte(), 0x00)
            val payload = buildFrame(keyBytes, 2)
            val sendResult = transport.send(payload)
            if (sendResult !is ReadData<*>) return sendResult
            val readResult = transport.read(2000)
            if (readResult is ReadData<*>) {
                val bytes = readResult.value as ByteArray
                if (bytes.isEmpty()) {
                    return Failure(CommunicationError("Failed to get print width: empty response", null, WifiError.GetPrintWidthEmptyFail.code()))
                }
                // Both width bytes are needed, so a one-byte reply is rejected with its own error
                // code rather than causing an index exception.
                if (bytes.size < 2) {
                    return Failure(CommunicationError("Failed to get print width: insufficient data", null, WifiError.GetPrintWidthInsufficientFail.code()))
                }
                require(bytes.size >= 2) { "Byte array must be at least 2 bytes long" }
                // 小端序 16 位宽度
                val width = ((bytes[1].toInt() and 0xFF) shl 8) or (bytes[0].toInt() and 0xFF)
                return ReadData(width)
            }
            return readResult
        } catch (e: Exception) {
            Failure(CommunicationError("Failed to get print width", e, WifiError.GetPrintWidthFail.code()))
        }
    }

    suspend fun getPrinterModel(): PrinterResult {
        return try {
            warmUp()
            val keyBytes = byteArrayOf(0x04, 0x00)
            val payload = buildFrame(keyBytes, 32)
            val sendResult = transport.send(payload)
            if (sendResult !is ReadData<*>) return sendResult
            val readResult = transport.read(2000)
            if (readResult is ReadData<*>) {
                val bytes = readResult.value as ByteArray
                // An empty reply is not treated as an error here. It yields ReadData with an empty
                // string.
                val model = String(bytes, Charsets.UTF_8)
                    .replace(Pattern.compile("\\p{C}").toRegex(), "")
                    .trim()
                return ReadData(model)
            }
            return readResult
        } catch (e: Exception) {
            Failure(CommunicationError("Failed to get printer model", e, WifiError.GetPrinterModelFail.code()))
        }
    }

    suspend fun getPrinterVersion(): PrinterResult {
        return try {
            warmUp()
            // Builds a getval request from the command prefix, the UTF-8 key name and the closing
            // bytes, instead of using buildFrame.
            val payload = buildList<Byte> {
                addAll(getValueCommand.toList())
                addAll("printer_version".toByteArray(Charsets.UTF_8).toList())
                addAll(lineEndBytes.toList())
            }.toByteArray()

            val sendResult = transport.send(payload)
            if (sendResult !is ReadData<*>) return sendResult
            val readResult = transport.read(2000)
            if (readResult is ReadData<*>) {
                val bytes = readResult.value as ByteArray
                val version = String(bytes, Charsets.UTF_8)
                    .replace(Pattern.compile("\\p{C}").toRegex(), "")
                    .trim()
                return ReadData(version)
            }
            return readResult
        } catch (e: Exception) {
            Failure(CommunicationError("Failed to get printer version", e, WifiError.GetPrinterVersionFail.code()))
        }
    }
}
