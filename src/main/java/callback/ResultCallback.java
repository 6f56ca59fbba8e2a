/*
 * Adds nothing to callbacks.ResultCallback: the same four arguments go straight to its
 * constructor, so both names behave the same.
 */
package callback;

import listener.Listener;
import printer.bluetooth.BluetoothPrinterHandler;

/** callbacks.ResultCallback under the name PrintCommandTask uses. */
public class ResultCallback extends callbacks.ResultCallback {
    public ResultCallback(BluetoothPrinterHandler handler, String scope, Listener listener, int kind) {
        super(handler, scope, listener, kind);
    }
}
