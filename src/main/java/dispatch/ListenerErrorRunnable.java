/*
 * Built with a caught exception and posted to run later; run turns it into a single error call
 * with no details.
 */
package dispatch;

import listener.Listener;

/** Answers a printer call that failed with error("PRINTER", message) on the main thread. */
public final class ListenerErrorRunnable implements Runnable {
    public final Listener listener;
    public final Exception error;
    public final int kind;

    public ListenerErrorRunnable(Listener listener, Exception error, int kind) {
        this.listener = listener;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null message is replaced by the fixed fallback text, so the error never carries null.
        String message = error.getMessage();
        listener.error("PRINTER", message == null ? "打印操作失败" : message, null);
    }
}
