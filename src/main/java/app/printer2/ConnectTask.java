/*
 * Opens a BasePort to a printer address and reports the outcome, checking that the attempt still
 * belongs to the current session. a() builds the port target and opens the port synchronously with
 * a StatusHandler as its listener. After the open returns, it compares the captured session with
 * the transport's generation counter; a newer generation means the attempt was superseded, so the
 * port is shut down. It returns n_2.a only when the open succeeded and the port reports itself
 * open, and null otherwise.
 */
package app.printer2;

import c9.n_2;
import org.json.JSONObject;
import util.Logger;

public final class ConnectTask implements p9.a_2 {
    public final String type;
    public final String address;
    public final JSONObject options;
    public final port.BasePort printer;
    public final long session;
    public final PrinterDriverImpl transport;

    public ConnectTask(String type, String address, JSONObject options, port.BasePort printer, long session, PrinterDriverImpl transport) {
        this.type = type;
        this.address = address;
        this.options = options;
        this.printer = printer;
        this.session = session;
        this.transport = transport;
    }

    @Override
    public final Object a() {
        String target = this.address;
        if (q9.h_2.a(this.type, "tcp")) {
            // For TCP the port number is appended after a comma, defaulting to 9100 when the
            // options lack "port"; e.g. address "host" with no port option becomes "host,9100".
            target = target + "," + this.options.optInt("port", 9100);
        }
        PrinterDriverImpl transport = this.transport;
        long session = this.session;
        port.BasePort printer = this.printer;
        StatusHandler handler = new StatusHandler(transport, session, printer);
        // Open the port synchronously and report the result to the port's listener.
        printer.synchronous = true;
        // A port left open by an earlier attempt is torn down first, so open() does not act on an
        // already-open port.
        if (printer.opened) {
            printer.teardown();
        }
        printer.address = target;
        printer.listener = handler;
        status.PortStatus result = printer.open(target).status;
        if (result == status.PortStatus.OpenPortSuccess) {
            printer.report(0, printer.address);
        } else if (result != status.PortStatus.OpenPortRequestPermission) {
            printer.report(-1, printer.address);
        }
        boolean connected = result == status.PortStatus.OpenPortSuccess;
        StringBuilder sb = new StringBuilder("connectSync IConnectListener ");
        sb.append(connected ? "Success" : "Fail");
        // The generation is read after the blocking open() returns, so a cancel issued during the
        // open is caught here.
        if (session != transport.generation.get()) {
            printer.shutdown();
            Logger.error("连接已取消");
            return null;
        }
        if (connected && printer.isOpen()) {
            return n_2.a;
        }
        Logger.error("芯烨连接失败，请检查电源、地址及设备占用");
        return null;
    }
}
