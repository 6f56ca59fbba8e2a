/*
 * Tags a ScheduledTimeout with the creator's kind id. Handler, runnable and cancel all come
 * unchanged from the parent class.
 */
package app.print;

import android.os.Handler;

import app.pending.ScheduledTimeout;

/** A ScheduledTimeout made by the creator with id kind (3: the BLE MTU-wait timeout). */
public final class CancelAction extends ScheduledTimeout {
    public final int kind;

    public CancelAction(int kind, Handler handler, Runnable runnable) {
        super(handler, runnable);
        this.kind = kind;
    }
}
