package m7;

import com.weltetra.scannersdk.TransportType;

import scanner.session.SessionManager;

/**
 * ScanContinuation's name for the session manager's connect (kind 18): a is the instance, and
 * a(...) is SessionManager.connect run with the caller's own continuation, which Kotlin source
 * cannot pass.
 */
public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {
    }

    public Object a(String deviceId, TransportType transportType, String targetAddress, int callbackMask, g9.c_2 completion) {
        return SessionManager.INSTANCE.connect(deviceId, transportType, targetAddress, callbackMask, completion);
    }
}
