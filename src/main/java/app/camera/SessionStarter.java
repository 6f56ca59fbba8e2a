/*
 * One class with two roles, fixed by which constructor is used. The printer constructors set
 * either a reply future or a queue with its cancel flag, and onResponse sends each read into
 * onReply. The recorder constructor leaves all final fields null, and the caller then sets the
 * public request fields before calling get. get builds a new DefaultEncoderConfig on every call,
 * so fields changed between calls are picked up.
 */
package app.camera;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import android.util.Range;
import android.util.Size;

import app.config.DefaultEncoderConfig;
import app.core.ConfigFormat;
import app.core.PendingSurface;
import app.print.CameraIdKey;
import app.printer2.Channel;
import app.printing.CameraSource;
import app.supply.EncoderConfigSource;
import app.transport.PrinterConnection;
import packet.ResponseCallback;

/**
 * Takes replies of a printer connection: either the one reply to a command, into a future (null
 * when it timed out), or every read, into a bounded queue until cancelled. The same name also
 * serves the video recorder (the no-argument constructor): the encoder-config source for a
 * resolved camcorder profile, filled field by field.
 */
public final class SessionStarter implements ResponseCallback, EncoderConfigSource {
    /**
     * The connection and driver are kept for the caller; onReply reads only reply, queue and
     * cancelled.
     */
    public final PrinterConnection connection;
    public final Channel driver;
    /**
     * Non-null only in single-reply mode. onReply checks it first to choose the mode.
     */
    public final CompletableFuture reply;
    /**
     * Non-null only in streaming mode, together with cancelled.
     */
    public final LinkedBlockingQueue queue;
    public final AtomicBoolean cancelled;

    /** Recorder role: the request values the encoder config is built from. */
    public String mimeType;
    public PendingSurface surface;
    public CameraSource source;
    public Size size;
    public ConfigFormat profile;
    public CameraIdKey cameraId;
    public Range fpsRange;

    /** Recorder role; the fields are set afterwards. */
    public SessionStarter() {
        this.connection = null;
        this.driver = null;
        this.reply = null;
        this.queue = null;
        this.cancelled = null;
    }

    /**
     * Streaming mode: reply stays null, so every read goes to the queue until the shared flag is
     * set.
     */
    public SessionStarter(PrinterConnection connection, LinkedBlockingQueue queue, AtomicBoolean cancelled) {
        this.connection = connection;
        this.driver = null;
        this.reply = null;
        this.queue = queue;
        this.cancelled = cancelled;
    }

    /**
     * Single-reply mode: queue and cancelled stay null, and they are never read because reply is
     * set.
     */
    public SessionStarter(PrinterConnection connection, Channel driver, CompletableFuture reply) {
        this.connection = connection;
        this.driver = driver;
        this.reply = reply;
        this.queue = null;
        this.cancelled = null;
    }

    /**
     * In single-reply mode a null array still completes the future, so the waiter gets null. A
     * later call leaves the first value in place, because a completed CompletableFuture ignores
     * further complete calls. In streaming mode, null data and any data that arrives after
     * cancellation are dropped.
     */
    public void onReply(byte[] data) {
        if (reply != null) {
            reply.complete(data);
        } else if (data != null && !cancelled.get()) {
            // A full queue drops the bytes rather than block the read thread.
            queue.offer(data);
        }
    }

    /**
     * The ResponseCallback entry point, and the only path the connection uses into onReply.
     */
    @Override
    public void onResponse(byte[] data) {
        onReply(data);
    }

    /** Recorder role: the encoder config for the request, from the same values the default config takes. */
    @Override
    public Object get() {
        // mimeType, surface, source, size, cameraId and fpsRange must be set before this call;
        // profile is not passed on.
        return new DefaultEncoderConfig(mimeType, surface, source, size, cameraId, fpsRange).get();
    }
}
