/*
 * Wraps one final Handler, target, that other code posts delayed steps to.
 */
package app.camera2;

import android.os.Handler;

/** Holds the Handler that runs a component's delayed steps. */
public class HandlerHolder {
    public final Handler target;

    public HandlerHolder(Handler target) {
        this.target = target;
    }
}
