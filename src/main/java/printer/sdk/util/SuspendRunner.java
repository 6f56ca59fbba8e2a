/*
 * Gives the SDK one shared cached thread pool: post queues a task on it and executor exposes it.
 * Threads are created on demand and reused while idle.
 */
package printer.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The printer SDK's worker threads (group "PrinterSdk").
 */
public final class SuspendRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new PrinterThreadFactory());

    private SuspendRunner() {
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }
}
