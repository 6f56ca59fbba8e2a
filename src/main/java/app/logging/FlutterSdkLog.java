/*
 * A static alias: history is the same SdkLog object as SessionManager.logMessages.
 */
package app.logging;

import scanner.session.SdkLog;
import scanner.session.SessionManager;

/** The BLE classes' name for the SDK log buffer. */
public final class FlutterSdkLog {
    public static final SdkLog history = SessionManager.logMessages;

    private FlutterSdkLog() {
    }
}
