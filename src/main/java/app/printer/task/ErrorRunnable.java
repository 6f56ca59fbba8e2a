/*
 * Reports a final outcome to a Listener when run. Kinds 0 and 1 report completion, and any other
 * kind reports a DECODE_FAILED error with a user-facing message and no details.
 */
package app.printer.task;

import callback.Listener;

public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Listener listener;

    public ErrorRunnable(Listener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int mode = this.kind;
        switch (mode) {
            case 0 -> listener.onDone();

            case 1 -> listener.onDone();
            default -> listener.onError("DECODE_FAILED", "无法完整读取图片，请重拍或重新选图", (Object) null);
        }
    }
}
