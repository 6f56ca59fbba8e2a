/*
 * Models one printer link. The PortConfig selects a SocketTransport for a TCP config or a
 * BluetoothTransport for anything else, and the transport gets a Callback built on this
 * connection. connect() sets STATE_CONNECTING and asks the transport to open; every state change
 * goes synchronously to the static observers list. The static connections list and pendingTasks
 * queue are shared by all connections.
 */
package app.transport;

import android.content.Context;

import com.prideza.sdk2.PrinterContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import config.PortConfig;
import events.Callback;
import packet.ResponseCallback;
import portconfig.BluetoothPortConfig;
import portconfig.TcpPortConfig;

/**
 * One printer connection of the socket transport. connect() returns at once; observers learn when
 * it is up (STATE_CONNECTED) or has failed or closed (STATE_NONE).
 */
public final class PrinterConnection {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 3;

    /** Told of every state change; entries that are ConnectionObservers are called. */
    public static final List observers = new CopyOnWriteArrayList();
    /** The connections that are up. */
    public static final ArrayList connections = new ArrayList();
    /** Tasks that wait for a connection; run once one is up. */
    public static final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public final PortConfig device;
    public final Transport transport;
    public final DataWriter writer;
    /** Gets every read from the printer, besides the packet that waits for it. */
    public volatile ResponseCallback listener;
    /**
     * Volatile, so isConnected on any thread sees the latest setState.
     */
    public volatile int state = STATE_NONE;

    private PrinterConnection(PortConfig device, Context context) {
        this.device = device;
        // Built before the transport, so the transport can report back to this connection.
        Callback callback = new Callback(this, 0);
        if (device instanceof TcpPortConfig) {
            SocketTransport socketTransport = new SocketTransport(context, callback);
            socketTransport.host = ((TcpPortConfig) device).address;
            socketTransport.port = ((TcpPortConfig) device).port;
            this.transport = socketTransport;
        } else {
            // Any non-TCP config is cast to BluetoothPortConfig, so another config type fails here
            // with ClassCastException.
            BluetoothTransport bluetoothTransport = new BluetoothTransport(context, callback);
            bluetoothTransport.device = ((BluetoothPortConfig) device).device;
            this.transport = bluetoothTransport;
        }
        this.writer = new DataWriter(this);
    }

    /** Starts connecting to the printer the config names. */
    public static PrinterConnection connect(PortConfig config) {
        PrinterConnection connection = new PrinterConnection(config, PrinterContentProvider.appContext);
        // The state is set before openConnection, so observers hear CONNECTING before anything the
        // transport reports, even when it reports from inside openConnection.
        connection.setState(STATE_CONNECTING);
        connection.transport.openConnection();
        return connection;
    }

    /** True when this connection goes to the printer the config names. */
    public boolean matches(PortConfig config) {
        return device.sameTarget(config);
    }

    public boolean isConnected() {
        // The state and the transport's running flag must both hold, so a stopped transport reads
        // as down even before the state returns to NONE.
        return state == STATE_CONNECTED && transport.running;
    }

    public void disconnect() {
        // Only stops the transport; the state is not changed here.
        transport.disconnect();
    }

    public void setState(int state) {
        // The field is written before any notification, so observers reading connection.state see
        // the new value.
        this.state = state;
        // CopyOnWriteArrayList iterates over a snapshot, so an observer may add or remove
        // observers during its callback without a ConcurrentModificationException.
        for (Object observer : observers) {
            if (observer instanceof ConnectionObserver) {
                ((ConnectionObserver) observer).onStateChanged(this, state);
            }
        }
    }

    /** The link failed to open or was closed. */
    public void onClosed() {
        // connections is a plain ArrayList, so removal is guarded by the list's own monitor.
        synchronized (connections) {
            connections.remove(this);
        }
        // Removal comes before the NONE notification, so observers already see the connection gone
        // from the list.
        setState(STATE_NONE);
    }
}
