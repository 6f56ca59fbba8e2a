/*
 * Holds at most one deferred set-up step and the timeout that guards it, both behind this object's
 * monitor. runStep and dropStep share clear, which bumps token, forgets the step and cancels the
 * timeout. Because of this, each stored step is either run once or dropped.
 */
package hardware;

import app.pending.ScheduledTimeout;
import app.scheduling.MainHandlerExecutor;

import kotlin.jvm.functions.Function0;

/**
 * The one pending set-up step of a BLE connection with its timeout. The step waits for the MTU
 * callback; runStep() runs it, dropStep() drops it. Each drop or run bumps the token, so a
 * timeout armed for an older step sees it is stale. Callers synchronize on this object.
 */
public final class PendingSetupStep {
    /** Token of the current step. */
    public long token;
    /** The scheduler whose Handler runs the timeout (a HandlerHolder). */
    public final Object scheduler;
    /** The pending step (a Function0), or null. */
    public Object step;
    /** The armed timeout (a ScheduledTimeout), or null. */
    public Object timeout;

    public PendingSetupStep(MainHandlerExecutor scheduler) {
        this.scheduler = scheduler;
    }

    /** Runs the pending step, if any, after dropping its timeout. */
    public synchronized void runStep() {
        Object step = this.step;
        // Clearing before invoking means the step runs with no timeout armed. A step that stores a
        // new step is therefore not wiped out by this same call.
        clear();
        if (step != null) {
            ((Function0<?>) step).invoke();
        }
    }

    /** Drops the pending step and its timeout without running it. */
    public synchronized void dropStep() {
        clear();
    }

    private void clear() {
        // The token changes on every clear, so anyone holding the old value can tell that its step
        // was already run or dropped.
        token++;
        step = null;
        ScheduledTimeout timeout = (ScheduledTimeout) this.timeout;
        this.timeout = null;
        if (timeout != null) {
            timeout.cancel();
        }
    }
}
