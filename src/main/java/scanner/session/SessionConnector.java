/*
 * A singleton that forwards connect unchanged to SessionManager.INSTANCE, passing the caller's
 * continuation through. Its return value is whatever that connect returns, the result or the
 * coroutine suspension marker.
 */
package scanner.session;

import com.weltetra.scannersdk.TransportType;

/**
 * SessionManager.connect for a Kotlin caller that passes its own continuation, which Kotlin source
 * cannot do with a suspend function: {@link #INSTANCE}.connect(...).
 */
public final class SessionConnector {
    public static final SessionConnector INSTANCE = new SessionConnector();

    private SessionConnector() {
    }

    public Object connect(String deviceId, TransportType transportType, String targetAddress, int callbackMask, g9.c_2 completion) {
        return SessionManager.INSTANCE.connect(deviceId, transportType, targetAddress, callbackMask, completion);
    }
}
