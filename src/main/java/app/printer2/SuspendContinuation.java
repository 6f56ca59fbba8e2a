/*
 * Continuation for ScannerPlugin.stopAndReset: k stores the resumed value, sets the sign bit of
 * state, and calls stopAndReset again, passing itself.
 */
package app.printer2;

import i9.c_2;

public final class SuspendContinuation extends c_2 {
    public Object result;
    public int state;
    public final ScannerPlugin owner;

    public SuspendContinuation(ScannerPlugin scannerPlugin, c_2 baseContinuation) {
        super(baseContinuation);
        this.owner = scannerPlugin;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // mark the continuation as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return ScannerPlugin.stopAndReset(this.owner, this);
    }
}
