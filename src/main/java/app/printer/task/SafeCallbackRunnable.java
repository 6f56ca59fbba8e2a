/*
 * Calls listener.onResult with the stored value when run. Kind 0 catches and drops
 * IllegalStateException, and any other kind lets exceptions from onResult reach the caller of run.
 */
package app.printer.task;

import callback.Listener;

public final class SafeCallbackRunnable implements Runnable {
    public final int kind;
    public final Listener listener;
    public final Object value;

    public SafeCallbackRunnable(Listener listener, Object value, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.kind;
        switch (mode) {
            case 0 -> {
                Listener listener = this.listener;
                Object value = this.value;
                try {
                    listener.onResult(value);
                } catch (IllegalStateException ignored) {
                    // A result that can no longer be delivered is dropped.
                }

            }

            default -> listener.onResult(value);
        }
    }
}
