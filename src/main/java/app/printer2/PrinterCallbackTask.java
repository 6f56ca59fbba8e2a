/*
 * Delivers a stored outcome to a Listener, checked against the current scope. If the handler's
 * CommandChannel scope no longer equals storeId, it reports a PRINT_SCOPE error. Otherwise a
 * non-null printerAddress is sent as a PRINTER error message, and a null one means success with
 * the extras map.
 */
package app.printer2;

import listener.Listener;
import printer.bluetooth.BluetoothPrinterHandler;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PrinterCallbackTask implements Runnable {
    public final int kind;
    public final BluetoothPrinterHandler session;
    public final String storeId;
    public final Listener listener;
    public final String printerAddress;
    public final Map extras;

    public PrinterCallbackTask(BluetoothPrinterHandler session, String storeId, Listener listener, String printerAddress, Map extras, int kind) {
        this.kind = kind;
        this.session = session;
        this.storeId = storeId;
        this.listener = listener;
        this.printerAddress = printerAddress;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // All three kind branches run identical code, so kind does not change the outcome.
        switch(this.kind) {
            case 0: {
                BluetoothPrinterHandler handler = this.session;
                String scope = this.storeId;
                Listener callback = this.listener;
                String message = this.printerAddress;
                Map values = this.extras;
                // Intrinsics.areEqual is a null-safe equality, so two null scopes count as equal,
                // while a null on one side only counts as a change.
                if (!Intrinsics.areEqual(((CommandChannel)handler.service).scope, scope)) {
                    callback.error("PRINT_SCOPE", "账号或门店已切换", null);
                } else if (message != null) {
                    callback.error("PRINTER", message, null);
                } else {
                    callback.success(values);
                }

                return;
            }
            case 1: {
                BluetoothPrinterHandler handler = this.session;
                String scope = this.storeId;
                Listener callback = this.listener;
                String message = this.printerAddress;
                Map values = this.extras;
                if (!Intrinsics.areEqual(((CommandChannel)handler.service).scope, scope)) {
                    callback.error("PRINT_SCOPE", "账号或门店已切换", null);
                } else if (message != null) {
                    callback.error("PRINTER", message, null);
                } else {
                    callback.success(values);
                }

                return;
            }
            default: {
                BluetoothPrinterHandler handler = this.session;
                String scope = this.storeId;
                Listener callback = this.listener;
                String message = this.printerAddress;
                Map values = this.extras;
                if (!Intrinsics.areEqual(((CommandChannel)handler.service).scope, scope)) {
                    callback.error("PRINT_SCOPE", "账号或门店已切换", null);
                } else if (message != null) {
                    callback.error("PRINTER", message, null);
                } else {
                    callback.success(values);
                }

                return;
            }
        }
    }
}
