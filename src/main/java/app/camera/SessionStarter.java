package app.camera;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.printer2.Channel;
import app.transport.PrinterConnection;
import packet.ResponseCallback;

/**
 * Takes replies of a printer connection: either the one reply to a command, into a future (null
 * when it timed out), or every read, into a bounded queue until cancelled.
 */
public final class SessionStarter implements ResponseCallback {
    public final PrinterConnection connection;
    public final Channel driver;
    public final CompletableFuture reply;
    public final LinkedBlockingQueue queue;
    public final AtomicBoolean cancelled;

    public SessionStarter(PrinterConnection connection, LinkedBlockingQueue queue, AtomicBoolean cancelled) {
        this.connection = connection;
        this.driver = null;
        this.reply = null;
        this.queue = queue;
        this.cancelled = cancelled;
    }

    public SessionStarter(PrinterConnection connection, Channel driver, CompletableFuture reply) {
        this.connection = connection;
        this.driver = driver;
        this.reply = reply;
        this.queue = null;
        this.cancelled = null;
    }

    public void onReply(byte[] data) {
        if (reply != null) {
            reply.complete(data);
        } else if (data != null && !cancelled.get()) {
            // A full queue drops the bytes rather than block the read thread.
            queue.offer(data);
        }
    }

    @Override
    public void onResponse(byte[] data) {
        onReply(data);
    }
}
