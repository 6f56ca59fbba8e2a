package common

import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import java.io.InputStream

/**
 * One blocking read of at most 4096 bytes; end of stream gives an empty array. The stream's own
 * time-out (the socket's) bounds the wait.
 */
fun readStream(input: InputStream): PrinterResult {
    val buffer = ByteArray(4096)
    val count = input.read(buffer)
    return ReadData(if (count > 0) buffer.copyOf(count) else ByteArray(0))
}
