/*
 * Turns two-argument results into tasks posted to the owning printer handler's scheduler, chosen
 * by the fixed kind. Each call to d casts its arguments for that kind and builds a
 * PrinterCallbackTask or PrintResultTask carrying the stored key and listener. It posts the task
 * and returns n_2.a at once, without waiting for the task to run.
 */
package app.printer2;

import android.os.Handler;

import c9.n_2;
import listener.Listener;
import p9.p_2;
import printer.bluetooth.BluetoothPrinterHandler;

import java.util.Map;

public final class HandlerCallback implements p_2 {
    public final int kind;
    public final BluetoothPrinterHandler owner;
    public final String key;
    public final Listener listener;

    public HandlerCallback(BluetoothPrinterHandler owner, String key, Listener listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Kinds 0, 3 and 1 map to PrinterCallbackTask modes 0, 1 and 2, so kind 3 posts mode 1.
        // Kind 2 and every other value go to PrintResultTask with modes 0 and 1.
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                String result = (String) obj2;
                BluetoothPrinterHandler owner = this.owner;
                ((Handler) owner.scheduler).post(new PrinterCallbackTask(owner, this.key, this.listener, result, map, 0));
                break;
            case 1:
                Map arguments = (Map) obj;
                String result2 = (String) obj2;
                BluetoothPrinterHandler owner2 = this.owner;
                ((Handler) owner2.scheduler).post(new PrinterCallbackTask(owner2, this.key, this.listener, result2, arguments, 2));
                break;
            case 2:
                String pageTitle = (String) obj;
                String url = (String) obj2;
                BluetoothPrinterHandler owner3 = this.owner;
                ((Handler) owner3.scheduler).post(new PrintResultTask(owner3, this.key, (k7.Listener) this.listener, url, pageTitle, 0));
                break;
            case 3:
                Map call = (Map) obj;
                String result3 = (String) obj2;
                BluetoothPrinterHandler owner4 = this.owner;
                ((Handler) owner4.scheduler).post(new PrinterCallbackTask(owner4, this.key, this.listener, result3, call, 1));
                break;
            default:
                String assetKey = (String) obj;
                String packageName = (String) obj2;
                BluetoothPrinterHandler owner5 = this.owner;
                ((Handler) owner5.scheduler).post(new PrintResultTask(owner5, this.key, (k7.Listener) this.listener, packageName, assetKey, 1));
                break;
        }
        return n_2.a;
    }

    /** d under the name PrintTask and ReaderTask call. */
    public final Object onResult(Object value, Object error) {
        return d(value, error);
    }
}
