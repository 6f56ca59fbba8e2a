/*
 * Keeps a Handler and the Runnable posted to it together, so that the pending post can be
 * withdrawn later.
 */
package app.pending;

import android.os.Handler;

/** A runnable posted with a delay on a handler; cancel() takes it off the handler again. */
public class ScheduledTimeout {
    public final Handler handler;
    public final Runnable runnable;

    public ScheduledTimeout(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    public final void cancel() {
        // Drops only pending posts of this exact Runnable; a run that is already under way is not
        // stopped.
        handler.removeCallbacks(runnable);
    }
}
