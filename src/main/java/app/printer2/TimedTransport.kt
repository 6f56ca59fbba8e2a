package app.printer2

import app.encoding.ByteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import printer.sdk.model.Failure
import printer.sdk.model.NotConnectedError
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import printer.sdk.model.TimeoutError
import transport.BluetoothTransport
import transport.Transport
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext

class TimedTransport(
    private val delegate: Transport,
    logger: (String, ByteArray) -> Unit

) : Transport {
    /**
     * Each pump read waits 100 ms on Bluetooth. Other transports wait without a practical limit.
     */
    internal val timeoutMillis = if (delegate is BluetoothTransport) 100L else Long.MAX_VALUE
    internal val logger = logger

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The pump buffers up to 64 results. After that, send suspends until readWithTimeout consumes
     * one. Each transceive that opens the link gives its pump a new channel.
     */
    @Volatile
    internal var sink = Channel<PrinterResult>(64)
        private set

    @Volatile
    internal var connected = false

    // The name readLoop (ReadLoopContinuation.kt) uses for the delegate.
    internal val transport: Transport get() = delegate

    override val isReady: Boolean
        get() {
            // The transport is ready only after transceive returned ReadData and while the
            // delegate is ready.
            return connected && delegate.isReady
        }

    override suspend fun write(bs: ByteArray): PrinterResult {
        logger("TX", bs)
        return delegate.write(bs)
    }

    override suspend fun read(): PrinterResult {
        connected = false

        // Cancelling children stops the pump started by transceive.
        scope.coroutineContext.cancelChildren()

        return try {
            delegate.read()
        } finally {
            // Closing is permanent for this channel; the next transceive opens a new one.
            sink.close()
        }
    }

    override suspend fun transceive(req: ByteRequest): PrinterResult {
        return when (val read = delegate.transceive(req)) {
            is ReadData<*> -> {
                // The pump of an earlier transceive stops; whatever it still reads goes to its own channel.
                scope.coroutineContext.cancelChildren()
                val channel = Channel<PrinterResult>(64).also { sink = it }
                // Each pump result, including timeouts, is queued for readWithTimeout.
                connected = true
                scope.launch {
                    while (isActive) {
                        channel.send(delegate.readWithTimeout(timeoutMillis))
                    }
                }
                read
            }

            else -> read
        }
    }

    // Optional upper and lower bounds applied to the requested read timeout
    @Volatile
    @JvmField var readTimeoutCap: Long = 0L

    @Volatile
    @JvmField var readTimeoutFloor: Long = 0L

    override suspend fun readWithTimeout(timeout: Long): PrinterResult {
        // A cancelled caller fails here before readiness is checked.
        coroutineContext.ensureActive()
        if (!isReady) return Failure(NotConnectedError())
        val cap = readTimeoutCap
        val floor = readTimeoutFloor
        // A set cap wins over the floor, and the result is at least 1 ms. For example, timeout 500
        // with cap 200 gives 200. Cap 0 with floor 1000 gives 1000. Timeout 0 with neither gives
        // 1.
        val limit = when {
            cap > 0L -> minOf(timeout, cap)
            floor > 0L -> maxOf(timeout, floor)
            else -> timeout
        }.coerceAtLeast(1L)

        return withTimeoutOrNull(limit) {
            sink.receive()
        } ?: Failure(
            if (isReady) TimeoutError("汉印读取超时", TimeoutException("汉印读取超时"), null)
            else NotConnectedError()
        )
    }
}
