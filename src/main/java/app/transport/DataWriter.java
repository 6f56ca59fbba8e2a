/*
 * A synchronous writer bound to one PrinterConnection, writing through that connection's
 * transport.
 */
package app.transport;

import java.io.IOException;

/**
 * Writes print data straight to a connection's link and returns when it is written. A failed write
 * closes the connection.
 */
public final class DataWriter {
    public final PrinterConnection connection;

    public DataWriter(PrinterConnection connection) {
        this.connection = connection;
    }

    public void write(byte[] data) {
        try {
            // Blocks in the transport's write. An IOException disconnects first and is then
            // rethrown as an unchecked IllegalStateException, so callers need not declare it.
            connection.transport.write(data);
        } catch (IOException e) {
            connection.disconnect();
            throw new IllegalStateException("Failed to write data: " + e.getMessage(), e);
        }
    }
}
