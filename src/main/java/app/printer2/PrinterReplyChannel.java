/*
 * Gives a caller timed reads of reply chunks from a queue it shares with the listener that
 * SdkPrinterDriver.openReader installs. Reads stop as soon as the driver switches connections, the
 * link drops or the shared cancel flag is set.
 */
package app.printer2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import app.transport.PrinterConnection;

/**
 * Polls the data that the connection's listener puts into the queue.
 */
public final class PrinterReplyChannel implements ChunkReader {

    public final PrinterConnection connection;
    public final SdkPrinterDriver owner;
    public final AtomicBoolean cancelled;
    public final LinkedBlockingQueue<byte[]> replies;

    public PrinterReplyChannel(PrinterConnection connection, SdkPrinterDriver owner,
            AtomicBoolean cancelled, LinkedBlockingQueue<byte[]> replies) {
        this.connection = connection;
        this.owner = owner;
        this.cancelled = cancelled;
        this.replies = replies;
    }

    @Override public final byte[] read(long timeoutMillis) {
        // The comparison with owner.connection is by reference, so a reader made for an earlier
        // connection returns null once the driver has reconnected or closed.
        if (connection != owner.connection || !connection.isConnected() || cancelled.get()) {
            Logger.report("");
            return null;
        }
        try {
            // Returns null when no chunk arrives within timeoutMillis, and an interrupt is
            // rethrown unchecked.
            return replies.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override public final void close() {
        connection.listener = null;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
