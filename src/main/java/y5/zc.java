package y5;

import scanner.session.NativeStatus;

/** ScannerCommandContinuation's name for the native status check (scanner.session.NativeStatus). */
public final class zc {
    private zc() {
    }

    public static void a(int code, String operation) {
        NativeStatus.requireNativeOk(code, operation);
    }
}
