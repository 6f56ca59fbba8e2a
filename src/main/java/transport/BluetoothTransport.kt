/*
 * Keeps one RFCOMM socket and its two streams in volatile fields. transceive fills them after a
 * connect, write and readWithTimeout use them, and read closes and clears them. Every step runs on
 * the IO dispatcher and maps exceptions to Failure results rather than throwing. A link must be
 * opened through transceive first; until then the connection checks answer NotConnectedError.
 */
package transport

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import app.encoding.ByteRequest
import connectors.BluetoothParams
import debug.DumpLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import printer.connection.readResponse
import printer.sdk.model.CommunicationError
import printer.sdk.model.ConnectionError
import printer.sdk.model.Failure
import printer.sdk.model.InvalidParameterError
import printer.sdk.model.NotConnectedError
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import printer.sdk.model.UnsupportedOperationError
import printer.sdk.model.WifiError
import runtime.RuntimeHolder
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/** Classic Bluetooth (RFCOMM, serial port profile) link to a printer. */
open class BluetoothTransport : Transport {
    /**
     * Assigned only after connect has returned, and cleared together with the streams by read.
     */
    @JvmField
    @Volatile
    var socket: BluetoothSocket? = null

    @JvmField
    @Volatile
    var inputStream: InputStream? = null

    @JvmField
    @Volatile
    var outputStream: OutputStream? = null

    /**
     * A null socket counts as not connected. The streams are not checked here, which is why write
     * and readWithTimeout test them separately.
     */
    fun isConnected(): Boolean = socket?.isConnected == true

    override val isReady: Boolean
        get() = isConnected()

    override suspend fun transceive(req: ByteRequest): PrinterResult = withContext(Dispatchers.IO) {
        // A request that is not BluetoothParams yields a null address and falls into the
        // invalid-address branch.
        val address = (req as? BluetoothParams)?.address
        val adapter = adapter()
        // The checks run in order: address, then adapter presence, then enabled state. Only the
        // first one that fails is reported.
        when {
            address == null || !BluetoothAdapter.checkBluetoothAddress(address) ->
                Failure(InvalidParameterError("Invalid Bluetooth address: $address", WifiError.ConnectFail.code()))
            adapter == null -> Failure(UnsupportedOperationError(WifiError.ConnectFail.code()))
            !adapter.isEnabled ->
                Failure(ConnectionError("Bluetooth is disabled", null, WifiError.ConnectFail.code()))
            else -> try {
                // Discovery running alongside slows down or breaks the RFCOMM connect.
                adapter.cancelDiscovery()
                // The insecure variant does not require an authenticated link key. The standard
                // serial port profile UUID selects the printer's SPP service.
                val created = adapter.getRemoteDevice(address).createInsecureRfcommSocketToServiceRecord(SPP_UUID)
                // Blocks until the link is up or throws. The three fields are assigned only after
                // this succeeds.
                created.connect()
                socket = created
                inputStream = created.inputStream
                outputStream = created.outputStream
                ReadData(Unit)
            } catch (e: Exception) {
                // An exception from the discovery cancel, the socket creation or the connect
                // becomes a ConnectionError that carries the cause.
                Failure(ConnectionError("Failed to connect: ${e.message}", e, WifiError.ConnectFail.code()))
            }
        }
    }

    override suspend fun write(bs: ByteArray): PrinterResult = withContext(Dispatchers.IO) {
        try {
            // The field is read once, so the loop below keeps using one stream even if read()
            // clears the field meanwhile.
            val output = outputStream
            when {
                !isConnected() -> Failure(NotConnectedError())
                // An empty array is refused rather than sent as a no-op.
                bs.isEmpty() -> Failure(InvalidParameterError("Data cannot be empty", WifiError.DataEmpty.code()))
                output == null -> Failure(
                    NotConnectedError("Output stream not available", WifiError.OutputStreamNotAvailable.code())
                )
                else -> {
                    // At most 1024 bytes per write, each flushed before the next.
                    var offset = 0
                    while (offset < bs.size) {
                        // Example: 2500 bytes go out as writes of 1024, 1024 and 452.
                        val count = minOf(1024, bs.size - offset)
                        output.write(bs, offset, count)
                        output.flush()
                        offset += count
                    }
                    // The whole array is logged once, after every chunk has been flushed. A throw
                    // midway skips the log.
                    DumpLog.dump("WRITE", "Bluetooth", bs)
                    ReadData(Unit)
                }
            }
        } catch (e: Exception) {
            // An exception in any chunk stops the loop. Chunks already flushed stay sent, and the
            // caller sees only the failure.
            Failure(CommunicationError("Failed to write data: ${e.message}", e, WifiError.WriteDataFail.code()))
        }
    }

    override suspend fun readWithTimeout(timeout: Long): PrinterResult {
        try {
            // The connection is checked before the stream, so a closed link answers a plain
            // NotConnectedError.
            if (!isConnected()) return Failure(NotConnectedError())
            val input = inputStream ?: return Failure(
                NotConnectedError("Input stream not available", WifiError.InputStreamNotAvailable.code())
            )
            // The same timeout bounds the coroutine and is also handed to readResponse. The read
            // itself runs on the IO dispatcher.
            return withContext(Dispatchers.IO) { withTimeout(timeout) { readResponse(timeout, input) } }
        } catch (e: Exception) {
            // The TimeoutCancellationException of withTimeout ends here too.
            return Failure(CommunicationError("Failed to read data: ${e.message}", e, WifiError.ReadDataFail.code()))
        }
    }

    /** Closes input, output and socket; the fields are cleared only when every close succeeded. */
    override suspend fun read(): PrinterResult = withContext(Dispatchers.IO) {
        // A throw from an earlier close skips the later ones, so those resources stay open.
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

    private fun adapter(): BluetoothAdapter? {
        // Without a stored context, the process-wide default adapter is used. With one, the
        // adapter comes from BluetoothManager, and a missing service gives null.
        val context = RuntimeHolder.context ?: return BluetoothAdapter.getDefaultAdapter()
        return (context.getSystemService(android.content.Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    }

    private companion object {
        /**
         * The well-known serial port profile service UUID.
         */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
