/*
 * Bridges a Kotlin Function0 to Runnable so it can be posted. The function's result is discarded,
 * and its exceptions reach whoever runs the Runnable.
 */
package app.timing;

import kotlin.jvm.functions.Function0;

/** A Runnable that runs a Function0 (a timeout's action posted on a handler). */
public class TimeoutRunnable implements Runnable {
    public final Function0<?> action;

    public TimeoutRunnable(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
