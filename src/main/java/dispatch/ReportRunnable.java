/*
 * Only the numeric code reaches the listener; if the port has no listener at run time, the status
 * is dropped.
 */
package dispatch;

import port.BasePort;
import app.printer2.StatusHandler;

/** Hands a port status to the port's listener on the event executor (asynchronous ports). */
public final class ReportRunnable implements Runnable {
    public final BasePort port;
    public final int code;
    public final String text;

    public ReportRunnable(BasePort port, int code, String text) {
        this.port = port;
        this.code = code;
        this.text = text;
    }

    @Override
    public void run() {
        // Read once into a local, so a listener cleared after the null check is never called
        // through null.
        StatusHandler listener = port.listener;
        if (listener != null) {
            listener.onStatus(code);
        }
    }
}
