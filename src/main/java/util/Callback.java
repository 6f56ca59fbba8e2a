/*
 * Holds a mutable value and two tags fixed at construction, and hands steps to a Handler bound to
 * the main looper.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * A value box guarded by its own monitor (callers synchronize on it), with post() to run a step
 * on the main thread. Kind 4 is the SPP connection state; flag is the creator's second argument.
 */
public final class Callback {
    public final int kind;
    public final boolean flag;
    public Object value;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Callback(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public void post(Function0<?> step) {
        // The step is queued on the main thread and runs later, not inline, even when post is
        // called from the main thread.
        handler.post(step::invoke);
    }
}
