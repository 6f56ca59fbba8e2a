/*
 * Lists the session states; their order matters, because the raw native value selects the state by
 * position.
 */
package scanner.session

/**
 * State of one scanner session as the native core reports it (raw 0..7 in declaration order;
 * any other raw value is ERROR, see NativeCallbacks.toSessionState).
 */
enum class ConnectionState {
    IDLE,
    DISCOVERING,
    CONNECTING,
    CONNECTED,
    READY,
    BUSY,
    RECONNECTING,
    DISCONNECTED,
    ERROR,
}
