package io.flutter.view;

import app.pending.ScheduledTimeout;
import app.scheduling.MainHandlerExecutor;

import kotlin.jvm.functions.Function0;

/**
 * The one pending set-up step of a BLE connection with its timeout (not a Flutter class: the
 * package is a leftover of the build). The step waits for the MTU callback; a() runs it, c()
 * drops it. Each drop or run bumps the token a, so a timeout armed for an older step sees it is
 * stale. Callers synchronize on this object.
 */
public final class z_2 {
    /** Token of the current step. */
    public long a;
    /** The scheduler whose Handler runs the timeout (a HandlerHolder). */
    public final Object b;
    /** The pending step (a Function0), or null. */
    public Object c;
    /** The armed timeout (a ScheduledTimeout), or null. */
    public Object d;

    public z_2(MainHandlerExecutor scheduler) {
        this.b = scheduler;
    }

    /** Runs the pending step, if any, after dropping its timeout. */
    public synchronized void a() {
        Object step = c;
        clear();
        if (step != null) {
            ((Function0<?>) step).invoke();
        }
    }

    /** Drops the pending step and its timeout without running it. */
    public synchronized void c() {
        clear();
    }

    private void clear() {
        a++;
        c = null;
        ScheduledTimeout timeout = (ScheduledTimeout) d;
        d = null;
        if (timeout != null) {
            timeout.cancel();
        }
    }
}
