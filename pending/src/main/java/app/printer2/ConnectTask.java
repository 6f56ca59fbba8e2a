package app.printer2;

import c9.n_2;
import org.json.JSONObject;
import util.Logger;

public final class ConnectTask implements p9.a_2 {
    public final String type;
    public final String address;
    public final JSONObject options;
    public final ka.f printer;
    public final long session;
    public final PrinterDriverImpl transport;

    public ConnectTask(String type, String address, JSONObject options, ka.f printer, long session, PrinterDriverImpl transport) {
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
            target = target + "," + this.options.optInt("port", 9100);
        }
        PrinterDriverImpl transport = this.transport;
        long session = this.session;
        ka.f printer = this.printer;
        StatusHandler handler = new StatusHandler(transport, session, printer);
        // Open the port synchronously and report the result to the port's listener.
        printer.e = true;
        if (printer.a) {
            printer.f();
        }
        printer.d = target;
        printer.b = handler;
        la.a_2 result = (la.a_2) printer.a(target).b;
        // A permission request reports neither success (0) nor failure (-1) to the listener.
        if (result == la.a_2.OpenPortSuccess) {
            printer.e(0, printer.d);
        } else if (result != la.a_2.OpenPortRequestPermission) {
            printer.e(-1, printer.d);
        }
        boolean connected = result == la.a_2.OpenPortSuccess;
        StringBuilder sb = new StringBuilder("connectSync IConnectListener ");
        sb.append(connected ? "Success" : "Fail");
        // If the generation moved on during the synchronous open, the port is released and the
        // task yields null even when the open succeeded.
        if (session != transport.generation.get()) {
            printer.g();
            Logger.error("连接已取消");
            return null;
        }
        // Success needs both a successful open and a true j().
        if (connected && printer.j()) {
            return n_2.a;
        }
        Logger.error("芯烨连接失败，请检查电源、地址及设备占用");
        return null;
    }
}
