/*
 * Drains the static PrinterConnection.pendingTasks queue on the thread that runs it. It loops
 * until poll returns null, so tasks added during the drain also run in this pass. An exception
 * from a task stops the drain and leaves the remaining tasks queued.
 */
package app.transport;

import events.Callback;

/**
 * Runs the tasks that waited for a connection, once one is up.
 */
public final class CallbackTask implements Runnable {
    public final Callback callback;
    public final int kind;

    public CallbackTask(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Runnable task;
        while ((task = PrinterConnection.pendingTasks.poll()) != null) {
            task.run();
        }
    }
}
