/*
 * Runs a BlockingAction on one background thread and waits at most timeoutMs for the result; an
 * ExecutionException from the task passes through get. On timeout it keeps the running future,
 * calls cleanup and rethrows. Later calls log and return null until that future is done. close
 * shuts the executor down and interrupts the worker.
 */
package app.printer2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.log.Logger;
import app.pipeline.BlockingAction;

public final class TimeoutRunner implements AutoCloseable {
    public final ExecutorService executor;
    public volatile Future future;

    public TimeoutRunner() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final Object runWithTimeout(long timeoutMs, BlockingAction cleanup, BlockingAction task) throws InterruptedException, ExecutionException, TimeoutException {
        Future active = future;
        if (active != null && !active.isDone()) {
            Logger.error("上次汉印连接正在释放，请稍后重试");
            return null;
        }
        future = null;
        Future submitted = executor.submit(new CallableTask(task, 0));
        try {
            return submitted.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // The timed-out task is not cancelled, and the single worker thread is still busy, so
            // the kept future is what blocks the next call.
            this.future = submitted;
            cleanup.a();
            throw e;
        }
    }

    @Override
    public final void close() {
        executor.shutdownNow();
    }
}
