/*
 * Called synchronously from PrinterConnection.setState, on the thread that changes the state.
 */
package app.transport;

/**
 * Told each time a connection's state changes (PrinterConnection.STATE_*).
 */
public interface ConnectionObserver {
    void onStateChanged(PrinterConnection connection, int state);
}
