/*
 * Adapts a Handler, kept by HandlerHolder as target, to Executor: execute queues each command on
 * the handler's looper and returns without waiting for it to run.
 */
package app.scheduling;

import android.os.Handler;

import app.camera2.HandlerHolder;

import java.util.concurrent.Executor;

/** An Executor that posts to the given (main-thread) Handler; kind is the creator's id (18 for BLE). */
public final class MainHandlerExecutor extends HandlerHolder implements Executor {
    public final int kind;

    public MainHandlerExecutor(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        target.post(command);
    }
}
