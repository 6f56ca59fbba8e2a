/*
 * Opens a plain TCP socket to host and port and moves bytes over it through the Transport
 * machinery. openConnection checks the host and reports failure through onReady when it is empty
 * or not a dotted IPv4 address. Otherwise it submits the connect work to SuspendRunner's executor
 * and returns at once. write sends directly off the main thread; on the main thread it hands the
 * bytes to a WriteTask and waits for it. Closing extends the base stream cleanup by also closing
 * the socket.
 */
package app.transport;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.dispatch.KindRunnable;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import events.Callback;
import logging.ErrorLog;
import printer.sdk.util.SuspendRunner;
import printer.sdk.util.SystemConstants;

public final class SocketTransport extends WifiConnector {
    public volatile InetAddress address;
    public volatile InetSocketAddress socketAddress;
    public String host = null;
    public int port;

    public SocketTransport(Context context, Callback callback) {
        super(context, callback);
    }

    @Override // app.transport.Transport
    public final void openConnection() {
        String str = this.host;
        // A null or empty host ends the attempt here, and onReady reports it to the callback as a
        // failed connection.
        if (TextUtils.isEmpty(str)) {
            int logLevel = SystemConstants.logLevel;
            synchronized (SystemConstants.class) {
            }
            onReady();
            return;
        }
        // Only dotted IPv4 addresses are accepted.
        boolean valid = false;
        if (str != null && !str.isEmpty()) {
            try {
                String[] split = str.split("[.]");
                if (split.length == 4) {
                    int parseInt = Integer.parseInt(split[0]);
                    int parseInt2 = Integer.parseInt(split[1]);
                    int parseInt3 = Integer.parseInt(split[2]);
                    int parseInt4 = Integer.parseInt(split[3]);
                    if (parseInt >= 0 && parseInt <= 255 && parseInt2 >= 0 && parseInt2 <= 255 && parseInt3 >= 0 && parseInt3 <= 255 && parseInt4 >= 0 && parseInt4 <= 255) {
                        valid = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!valid) {
            int logLevel = SystemConstants.logLevel;
            synchronized (SystemConstants.class) {
            }
            onReady();
            return;
        }
        // The connect work runs on the executor, so openConnection returns before any connection
        // exists.
        KindRunnable connectTask = new KindRunnable(this, 17);
        SuspendRunner.executor().submit(connectTask);
    }

    @Override // app.transport.Transport
    public final void disconnect() {
        // super.disconnect() clears running, calls this class's closeStreams and notifies the
        // callback. The second closeStreams then finds the streams and socket already null, though
        // it queues another shutdown signal for the writer.
        super.disconnect();
        closeStreams();
    }

    @Override // app.transport.Transport
    public final void write(byte[] data) throws IOException {
        int length = data.length;
        // Android throws NetworkOnMainThreadException for socket I/O on the main thread, so only
        // calls from other threads write directly.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            OutputStream outputStream = this.output;
            if (outputStream != null) {
                outputStream.write(data, 0, length);
                return;
            } else {
                // A missing stream is only logged and the call returns normally, so the caller
                // cannot tell the bytes were not sent.
                ErrorLog.log("OutputStream is null");
                return;
            }
        }
        Future submit = SuspendRunner.executor().submit(new WriteTask(this, data, length));
        try {
            // Blocks the caller until the write finishes; a failure reaches the caller as the
            // IOException a direct write throws.
            submit.get();
        } catch (ExecutionException | InterruptedException e) {
            // ExecutionException wraps the IOException thrown inside WriteTask.call. Both it and
            // an interrupt are rethrown as IOException with the original as the cause.
            e.printStackTrace();
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override // app.transport.Transport
    public final void closeStreams() {
        super.closeStreams();
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            int logLevel = SystemConstants.logLevel;
            synchronized (SystemConstants.class) {
            }
        } finally {
            // Nulled in finally, so a failed close still leaves no stale socket behind.
            this.socket = null;
        }
    }
}
