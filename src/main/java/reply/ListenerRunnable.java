/*
 * A Runnable meant to be posted to the main thread; run always calls notImplemented on the
 * listener, whatever value kind holds.
 */
package reply;

import listener.Listener;

/** Answers a printer call with notImplemented on the main thread (kind 1: an unknown method). */
public final class ListenerRunnable implements Runnable {
    public final Listener listener;
    public final int kind;

    public ListenerRunnable(Listener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.notImplemented();
    }
}
