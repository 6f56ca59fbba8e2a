package app.printer2

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import printer.sdk.model.Failure
import printer.sdk.model.NotConnectedError
import printer.sdk.model.ReadData
import printer.sdk.model.TimeoutError

/**
 * Keeps reading from the session's transport while the session is ready and forwards each
 * received result to its channel. Read timeouts are tolerated; a failed read or an empty
 * payload marks the session as disconnected. The channel is closed when the loop ends.
 */
internal suspend fun readLoop(session: TimedTransport) {
    try {
        while (session.isReady) {
            val result = session.transport.read(session.timeoutMillis)
            val bytes = result.getOrNull()
            if (bytes != null) {
                session.logger.logBytes("RX", bytes)
            }
            // A timeout while the transport is still connected just starts another read.
            if (result !is Failure || !session.transport.isConnected()
                || result.error.throwable !is SocketTimeoutException
                && result.error !is TimeoutError
                && result.error.throwable !is TimeoutCancellationException
            ) {
                // With a finite timeout and a live transport, an empty ReadData is treated as an
                // idle poll and skipped.
                if (session.timeoutMillis == Long.MAX_VALUE || !session.transport.isConnected()
                    || result !is ReadData<*> || result.data.size != 0
                ) {
                    if (result is Failure || bytes == null || bytes.isEmpty()) {
                        // A failed read or an empty payload means the link is gone.
                        session.connected = false
                        // trySend never suspends, so the loop can end even when the channel is
                        // full.
                        session.sink.trySend(Failure(NotConnectedError()))
                        return
                    }
                    // send suspends while the channel is full, so reading pauses until the
                    // consumer catches up.
                    session.sink.send(result)
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation just ends the loop.
    } catch (e: Exception) {
        session.connected = false
        session.sink.trySend(Failure(NotConnectedError()))
    } finally {
        // The channel is closed normally, so receiveNext returns buffered results first and then
        // null.
        session.sink.close(null)
    }
}

/**
 * Waits for the next result on the session's channel; null once the channel is closed or failed.
 */
suspend fun receiveNext(session: TimedTransport) = session.sink.receiveCatching().getOrNull()
