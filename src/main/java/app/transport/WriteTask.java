/*
 * Writes the first length bytes of data to the socket transport's output stream when run on an
 * executor thread. It returns the transport's running flag after a successful write, or null after
 * logging when there is no stream. An IOException propagates to SocketTransport.write wrapped in
 * ExecutionException.
 */
package app.transport;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import logging.ErrorLog;

public final class WriteTask implements Callable<Object> {
    public final byte[] data;
    public final int length;
    public final SocketTransport transport;

    public WriteTask(SocketTransport socketTransport, byte[] data, int length) {
        this.transport = socketTransport;
        this.data = data;
        this.length = length;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        SocketTransport socketTransport = this.transport;
        byte[] data = this.data;
        int length = this.length;
        // The stream is read when the task runs, not when it was submitted, so a disconnect in
        // between leads to the null branch.
        OutputStream outputStream = socketTransport.output;
        if (outputStream != null) {
            outputStream.write(data, 0, length);
            return Boolean.valueOf(this.transport.running);
        }
        ErrorLog.log("OutputStream is null");
        return null;
    }
}
