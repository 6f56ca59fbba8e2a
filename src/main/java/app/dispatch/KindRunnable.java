/*
 * A runnable whose kind picks the work it does. For kind 17 it resolves the transport's host,
 * connects a socket with a timeout, puts the streams on the transport and calls connect; on any
 * failure it calls closeStreams and then onReady.
 */
package app.dispatch;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.transport.SocketTransport;

/**
 * Runnables of several roles, chosen by kind. Kind 17 opens the TCP socket of a SocketTransport and
 * starts its threads, or reports that the connect failed.
 */
public final class KindRunnable implements Runnable {
    /** How long the TCP connect may take. */
    public static final int CONNECT_TIMEOUT_MS = 5000;

    public final Object target;
    public final int kind;

    public KindRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 17 does anything; every other kind returns at once.
        switch (kind) {
            case 17: {
                SocketTransport transport = (SocketTransport) target;
                try {
                    // A host that cannot be resolved throws UnknownHostException, an IOException,
                    // and goes to the failure path.
                    transport.address = InetAddress.getByName(transport.host);
                    transport.socketAddress = new InetSocketAddress(transport.address, transport.port);
                    Socket socket = new Socket();
                    // The socket is stored on the transport before connecting, so it is already
                    // there when closeStreams runs after a failed connect.
                    transport.socket = socket;
                    // Blocks for up to 5000 ms. A timeout throws SocketTimeoutException.
                    socket.connect(transport.socketAddress, CONNECT_TIMEOUT_MS);
                    transport.input = socket.getInputStream();
                    transport.output = socket.getOutputStream();
                    // Runs only after both streams are set.
                    transport.connect();
                } catch (IOException | RuntimeException e) {
                    transport.closeStreams();
                    transport.onReady();
                }
                return;
            }
            default:
                return;
        }
    }
}
