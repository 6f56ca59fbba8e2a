/*
 * The reply for one raw exchange is always delivered through the Handler behind handler.scheduler,
 * never on the caller's thread. The scope captured at construction is compared with the channel's
 * current scope at delivery time, so a switch between sending and replying is caught. That check
 * comes first, so a failed exchange still reports PRINT_SCOPE once the scope has changed.
 */
package callbacks;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

import app.printer2.CommandChannel;
import listener.Listener;
import printer.bluetooth.BluetoothPrinterHandler;

/**
 * Answers a raw printer exchange (testRaw) on the handler's main thread: PRINT_SCOPE when the
 * scope moved on meanwhile, PRINTER with the error text, or {command, reply} (hex text).
 */
public class ResultCallback {
    public final BluetoothPrinterHandler handler;
    public final String scope;
    public final Listener listener;
    public final int kind;

    public ResultCallback(BluetoothPrinterHandler handler, String scope, Listener listener, int kind) {
        this.handler = handler;
        this.scope = scope;
        this.listener = listener;
        this.kind = kind;
    }

    public void onResult(final String command, final String reply, final String error) {
        ((Handler) handler.scheduler).post(new Runnable() {
            @Override
            public void run() {
                if (!scope.equals(((CommandChannel) handler.service).scope)) {
                    listener.error("PRINT_SCOPE", "账号或门店已切换", null);
                } else if (error != null) {
                    listener.error("PRINTER", error, null);
                } else {
                    // LinkedHashMap keeps command before reply when the map is iterated.
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("command", command);
                    result.put("reply", reply);
                    listener.success(result);
                }
            }
        });
    }
}
