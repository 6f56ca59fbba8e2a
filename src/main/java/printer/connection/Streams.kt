/*
 * Names the SDK transports for the flash coroutine and provides a polling read for streams with no
 * timeout of their own. It checks available every 10 ms until bytes arrive or the deadline passes.
 * It then returns the result of one read, wrapped in ReadData.
 */
package printer.connection

import debug.DumpLog
import kotlinx.coroutines.delay
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import java.io.InputStream

/** The name the flash coroutine gives the SDK's transport interface. */
typealias Transport = transport.Transport

/** The name the flash coroutine gives the classic Bluetooth transport. */
typealias BluetoothTransport = transport.BluetoothTransport

/** The name the flash coroutine gives the LAN transport. */
typealias WifiConnector = transport.WifiConnector

/**
 * Waits up to timeoutMs for bytes on a stream that cannot time out by itself (RFCOMM) and returns
 * what is buffered then; an empty array when nothing came.
 */
suspend fun readResponse(timeoutMs: Long, input: InputStream): PrinterResult {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        val available = input.available()
        if (available > 0) {
            // At most 4096 bytes are taken per call; anything beyond that stays in the stream for
            // the next read.
            val buffer = ByteArray(minOf(available, 4096))
            val count = input.read(buffer)
            // A read of zero or -1 is treated like silence, not like an error.
            if (count <= 0) return ReadData(ByteArray(0))
            val received = buffer.copyOf(count)
            DumpLog.dump("READ", "Bluetooth", received)
            return ReadData(received)
        }
        if (System.currentTimeMillis() >= deadline) {
            return ReadData(ByteArray(0))
        }
        // delay suspends instead of sleeping, so the thread is freed and cancelling the coroutine
        // ends the loop. With timeoutMs 0, the stream is checked exactly once before the empty
        // result is returned.
        delay(10L)
    }
}
