/*
 * A runnable that tells a listener a PDF job failed, using the message of the exception it was
 * built with.
 */
package app.camera;

import k7.Listener;

/** Kind 1: answers a PDF print or save call with PRINT_FAILED when its temp file could not be written. */
public final class CallbackTask implements Runnable {
    public final Listener listener;
    public final Exception error;
    public final int kind;

    public CallbackTask(Listener listener, Exception error, int kind) {
        this.listener = listener;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 is handled here. Any other kind throws, so a task built with the wrong kind
        // fails at once and sends nothing to the listener.
        if (kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        // The error code is fixed, the message comes from the stored exception, and the details
        // argument is null.
        listener.error("PRINT_FAILED", error.getMessage(), null);
    }
}
