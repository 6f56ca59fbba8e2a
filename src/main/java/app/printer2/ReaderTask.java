/*
 * Runnable with two jobs chosen by the constructor used. The InputStream form reads in 1024-byte
 * chunks, passes each non-empty chunk to GenericPrinter.enqueueReply with the queue and bridge,
 * and calls the completion function when reading stops for any reason. The CommandChannel form
 * prepares the channel for a command, optionally describes it, closes it, and prepares again when
 * the transport is not ready. It then reports the result or the error to a HandlerCallback, and in
 * all cases clears busy and schedules the next command.
 */
package app.printer2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public final class ReaderTask implements Runnable {
    public final int kind;
    public final Object source;
    public final boolean retry;
    public final Serializable target;
    public final Object extra;
    public final c9.a_2 callback;

    public ReaderTask(InputStream inputStream, boolean retryOnTimeout, GenericPrinter genericPrinter, LinkedBlockingQueue linkedBlockingQueue, NotificationBridge bridge, p9.a_2 callFunction) {
        this.kind = 0;
        this.source = inputStream;
        this.retry = retryOnTimeout;
        this.target = linkedBlockingQueue;
        extra = bridge;
        callback = callFunction;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    InputStream inputStream = (InputStream) this.source;
                    boolean retryOnTimeout = this.retry;
                    LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue) this.target;
                    NotificationBridge bridge = (NotificationBridge) this.extra;
                    p9.a_2 callFunction = (p9.a_2) this.callback;
                    // One buffer is reused for every read, so each chunk is copied with
                    // Arrays.copyOf before queuing. Otherwise the next read would overwrite bytes
                    // still waiting in the queue.
                    byte[] buffer = new byte[1024];
                    try {
                        while (true) {
                            int read;
                            try {
                                do {
                                    read = inputStream.read(buffer);
                                    // -1 means end of stream and ends the task, and the return
                                    // still runs the finally block. A read of 0 is retried.
                                    if (read < 0) {
                                        return;
                                    }
                                } while (read <= 0);
                            } catch (SocketTimeoutException e) {
                                // With retryOnTimeout a timeout just starts another read. Without
                                // it the IOException is caught by the outer handler and the reader
                                // stops.
                                if (!retryOnTimeout) {
                                    throw new IOException("");
                                }
                                continue;
                            }
                            GenericPrinter.enqueueReply(linkedBlockingQueue, Arrays.copyOf(buffer, read), bridge);
                        }
                    } catch (Exception e2) {
                        // Any read error ends the reader
                    } finally {
                        // Runs on end of stream, timeout and errors alike, so the owner always
                        // learns that reading has ended.
                        callFunction.a();
                    }
                    return;
                }
            default:
                {
                    CommandChannel driver = (CommandChannel) this.source;
                    String str = (String) this.target;
                    JSONObject command = (JSONObject) this.extra;
                    boolean fallback = this.retry;
                    HandlerCallback callback = (HandlerCallback) this.callback;
                    try {
                        driver.prepare(str, command);
                        // The description is built only when fallback is true, before close.
                        String description = fallback ? driver.describe(command) : "";
                        driver.close(str);
                        // If the transport is not ready after close, prepare runs a second time
                        // with the same arguments.
                        if (!driver.transport.isReady()) {
                            driver.prepare(str, command);
                        }
                        callback.onResult(description, null);
                    } catch (Exception e3) {
                        // The command's job key is marked failed before the callback sees the
                        // error. A null exception message is replaced with a constant, so the
                        // error argument is never null.
                        driver.markFailed(CommandChannel.jobKeyOf(command));
                        String message = e3.getMessage();
                        callback.onResult(null, message == null ? "" : message);
                    } finally {
                        // Done in finally so a failed command cannot leave the channel busy, and
                        // scheduleNext runs only after the flag is false.
                        driver.busy.set(false);
                        driver.scheduleNext();
                    }
                    return;
                }
        }
    }

    public ReaderTask(CommandChannel driver, String str, JSONObject command, boolean fallback, HandlerCallback handlerCallback) {
        this.kind = 1;
        this.source = driver;
        this.target = str;
        this.extra = command;
        this.retry = fallback;
        callback = handlerCallback;
    }
}
