/*
 * Port listener that carries the transport, session and port of one connection attempt. This lets
 * a status change close that connection through closeIfCurrent, which receives both the session
 * and the port.
 */
package app.printer2;

import kotlin.collections.CollectionsKt;
public final class StatusHandler {
    public final PrinterDriverImpl transport;
    public final long session;
    public final port.BasePort printer;

    public StatusHandler(PrinterDriverImpl transport, long session, port.BasePort printer) {
        this.transport = transport;
        this.session = session;
        this.printer = printer;
    }

    // Status 3, 4 or 7 closes the connection if it still belongs to this session.
    public final void onStatus(int status) {
        if (CollectionsKt.listOf(new Integer[]{4, 7, 3}).contains(status)) {
            this.transport.closeIfCurrent(this.session, this.printer);
        }
    }
}
