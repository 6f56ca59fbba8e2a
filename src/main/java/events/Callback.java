/*
 * Every event first resolves its PrinterConnection: a disconnect and a failed connect both end in
 * onClosed, and data goes to the connection's current listener.
 */
package events;

import app.transport.PrinterConnection;

/**
 * Events of a socket transport. Kind 11 is the data listener, whose owner is the connection's own
 * callback; any other kind belongs to the connection it owns.
 */
public final class Callback {
    public final Object owner;
    public final int kind;

    public Callback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private PrinterConnection connection() {
        // Example: the connection owns Callback(conn, 0), and the data listener is
        // Callback(thatCallback, 11), whose owner's owner is conn.
        return (PrinterConnection) (kind == 11 ? ((Callback) owner).owner : owner);
    }

    /** The link was closed, on request or after a read or write failure. */
    public void onDisconnected() {
        connection().onClosed();
    }

    /** No connection could be made. */
    public void onConnectFailed() {
        connection().onClosed();
    }

    /** Bytes read from the printer go to the connection's listener, if any. */
    public void onData(byte[] data) {
        // With no listener set, the bytes are dropped.
        packet.ResponseCallback listener = connection().listener;
        if (listener != null) {
            listener.onResponse(data);
        }
    }
}
