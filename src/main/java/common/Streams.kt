/*
 * Only the bytes actually read are kept and logged as WiFi traffic; an empty result is neither
 * copied nor logged.
 */
package common

import debug.DumpLog
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import java.io.InputStream

/**
 * One blocking read of at most 4096 bytes; end of stream gives an empty array. The stream's own
 * time-out (the socket's) bounds the wait.
 */
fun readStream(input: InputStream): PrinterResult {
    val buffer = ByteArray(4096)
    // A -1 at end of stream and a zero count both give the empty result.
    val count = input.read(buffer)
    if (count <= 0) return ReadData(ByteArray(0))
    val received = buffer.copyOf(count)
    DumpLog.dump("READ", "WiFi", received)
    return ReadData(received)
}
