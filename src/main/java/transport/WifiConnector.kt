/*
 * Gives the Bluetooth link's lifecycle over a plain TCP socket: transceive connects and stores the
 * socket and streams, write and readWithTimeout use them, and read closes and clears them. All
 * work runs on the IO dispatcher, and every exception comes back as a Failure result instead of
 * being thrown.
 */
package transport

import app.encoding.ByteRequest
import common.readStream
import debug.DumpLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import printer.sdk.model.CommunicationError
import printer.sdk.model.ConnectionError
import printer.sdk.model.Failure
import printer.sdk.model.InvalidParameterError
import printer.sdk.model.NotConnectedError
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import printer.sdk.model.WifiError
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

/** TCP link to a printer on the LAN; connect and read time out after 5 s. */
open class WifiConnector : Transport {
    /**
     * Set together with the streams after a successful connect, and cleared together by read. It
     * is volatile so isConnected on any thread sees the latest socket.
     */
    @JvmField
    @Volatile
    var socket: Socket? = null

    @JvmField
    @Volatile
    var inputStream: InputStream? = null

    @JvmField
    @Volatile
    var outputStream: OutputStream? = null

    /**
     * A Java socket's isConnected stays true after close, so isClosed is checked too. A
     * once-connected but closed socket counts as disconnected.
     */
    fun isConnected(): Boolean {
        val current = socket
        return current != null && current.isConnected && !current.isClosed
    }

    override val isReady: Boolean
        get() = isConnected()

    override suspend fun transceive(req: ByteRequest): PrinterResult = withContext(Dispatchers.IO) {
        // Only WifiParams is accepted. Any other request, null included, is refused before a
        // socket is made.
        val params = req as? WifiParams
        if (params == null) {
            Failure(InvalidParameterError("Invalid LAN parameters: $req", WifiError.ConnectFail.code()))
        } else {
            try {
                val created = Socket()
                // The 5000 ms here bounds only the connect. soTimeout then puts the same limit on
                // each blocking read.
                created.connect(InetSocketAddress(params.host, params.port), 5000)
                created.soTimeout = 5000
                // The fields change only after the connect succeeds. A failed connect leaves the
                // previous values in place.
                socket = created
                inputStream = created.getInputStream()
                outputStream = created.getOutputStream()
                ReadData(Unit)
            } catch (e: Exception) {
                Failure(ConnectionError("Failed to connect: ${e.message}", e, WifiError.ConnectFail.code()))
            }
        }
    }

    override suspend fun write(bs: ByteArray): PrinterResult = withContext(Dispatchers.IO) {
        try {
            when {
                // A connected but closed socket fails here, because isConnected checks isClosed.
                !isConnected() -> Failure(NotConnectedError())
                bs.isEmpty() -> Failure(InvalidParameterError("Data cannot be empty", WifiError.DataEmpty.code()))
                else -> {
                    // The whole array goes out in one write.
                    outputStream?.write(bs)
                    outputStream?.flush()
                    // The log is written only after the flush returns. An IOException skips it and
                    // lands in the catch below.
                    DumpLog.dump("WRITE", "WiFi", bs)
                    ReadData(Unit)
                }
            }
        } catch (e: Exception) {
            Failure(CommunicationError("Failed to write data: ${e.message}", e, WifiError.WriteDataFail.code()))
        }
    }

    override suspend fun readWithTimeout(timeout: Long): PrinterResult {
        try {
            // The connection is checked first, so a closed link answers a plain NotConnectedError
            // before the stream is looked at.
            if (!isConnected()) return Failure(NotConnectedError())
            val input = inputStream ?: return Failure(
                NotConnectedError("Input stream not available", WifiError.InputStreamNotAvailable.code())
            )
            // The read blocks; besides this bound, the socket's 5 s read time-out ends it.
            return withTimeout(timeout) { withContext(Dispatchers.IO) { readStream(input) } }
        } catch (e: Exception) {
            // Every exception becomes a ReadDataFail error: the socket's read time-out, the
            // coroutine timeout and any stream error.
            return Failure(CommunicationError("Failed to read data: ${e.message}", e, WifiError.ReadDataFail.code()))
        }
    }

    /** Closes input, output and socket; the fields are cleared only when every close succeeded. */
    override suspend fun read(): PrinterResult = withContext(Dispatchers.IO) {
        // Closing either stream of a Java socket closes the socket too, so the link is already
        // down after the first close.
        try {
            inputStream?.close()
            outputStream?.close()
            socket?.close()
            inputStream = null
            outputStream = null
            socket = null
            ReadData(Unit)
        } catch (e: Exception) {
            Failure(ConnectionError("Failed to disconnect: ${e.message}", e, WifiError.DisconnectFail.code()))
        }
    }
}
