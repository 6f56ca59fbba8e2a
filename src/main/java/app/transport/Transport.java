/*
 * Shared base for a printer link: it holds the input and output streams, the reader and writer
 * threads, and a volatile running flag that both threads poll. Subclasses implement openConnection
 * and write. Once their streams are in place, connect sets running, starts ReadThread and
 * WriteThread, and updates the owning PrinterConnection. disconnect undoes this by clearing
 * running, closing the streams and notifying the callback, while onReady reports a failed attempt.
 */
package app.transport;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import events.Callback;
import logging.ErrorLog;
import printer.sdk.util.SuspendRunner;
import printer.sdk.util.SystemConstants;

public abstract class Transport {
    public final Callback callback;
    public final Context context;
    public Callback listener;
    public InputStream input = null;
    public OutputStream output = null;
    public ReadThread reader = null;
    public WriteThread writer = null;
    public volatile boolean running = false;

    public Transport(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Returns 0 after logging when there is no input stream, which ReadThread treats as nothing
     * read rather than as end of stream, so its loop keeps polling.
     */
    public int read(byte[] data) throws IOException {
        InputStream inputStream = this.input;
        if (inputStream != null) {
            return inputStream.read(data);
        }
        ErrorLog.log("InputStream is null");
        return 0;
    }

    public abstract void openConnection();

    public void disconnect() {
        int logLevel = SystemConstants.logLevel;
        synchronized (SystemConstants.class) {
        }
        // running is cleared before the streams close, so the IOExceptions the reader and writer
        // then hit do not call disconnect a second time.
        this.running = false;
        closeStreams();
        Callback callback = this.callback;
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    public void closeStreams() {
        WriteThread writeThread = this.writer;
        if (writeThread != null) {
            // Wakes the writer thread blocked on its queue.
            ShutdownSignal shutdownSignal = new ShutdownSignal();
            writeThread.queue.offerLast(shutdownSignal);
        }
        try {
            InputStream inputStream = this.input;
            if (inputStream != null) {
                inputStream.close();
            }
            OutputStream outputStream = this.output;
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            int logLevel = SystemConstants.logLevel;
            synchronized (SystemConstants.class) {
            }
        } finally {
            // Nulled in finally, even after a failed close, so later reads and writes log a null
            // stream instead of using a closed one.
            this.output = null;
            this.input = null;
        }
    }

    public abstract void write(byte[] data) throws IOException;

    /**
     * Despite its name, reports a failed connection by calling onConnectFailed on the callback.
     */
    public final void onReady() {
        int logLevel = SystemConstants.logLevel;
        synchronized (SystemConstants.class) {
        }
        Callback callback = this.callback;
        if (callback != null) {
            callback.onConnectFailed();
        }
    }

    public final void connect() {
        int logLevel = SystemConstants.logLevel;
        synchronized (SystemConstants.class) {
        }
        // Must be set before the threads start, because both loops exit at once while running is
        // false.
        this.running = true;
        this.reader = new ReadThread(this);
        this.reader.start();
        this.writer = new WriteThread(this);
        this.writer.start();
        Callback callback = this.callback;
        if (callback != null) {
            // Requires the callback's owner to be a PrinterConnection; any other owner throws
            // ClassCastException here.
            PrinterConnection connection = (PrinterConnection) callback.owner;
            // Unless the state is 2, the connection also gets a listener for incoming data, joins
            // the shared connections list, and posts a CallbackTask when pendingTasks is not
            // empty. With state 2, only the state changes to 3.
            if (connection.state != 2) {
                connection.setState(3);
                new StringBuilder("connected ").append(connection.device.getName());
                synchronized (SystemConstants.class) {
                }
                connection.transport.listener = new Callback(callback, 11);
                PrinterConnection.connections.add(connection);
                if (!PrinterConnection.pendingTasks.isEmpty()) {
                    SuspendRunner.post(new CallbackTask(callback, 0));
                    return;
                }
            } else {
                connection.setState(3);
            }
        }
    }
}
