/*
 * Holds the port layer's shared state in static fields. context and executor are volatile, so a
 * value set on one thread is seen by the others. Two single-thread executors keep status reports
 * and teardowns each in their own order, without blocking one another.
 */
package runtime;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Global state of the port layer: the application context, the executor the driver creates, and
 * the executors that run status reports and teardowns of ports that are not synchronous.
 */
public final class ConnectionRuntime {
    public static volatile Context context;
    public static volatile ExecutorService executor;
    /** Status reports run one at a time, in the order they were made. */
    public static final Executor eventExecutor = Executors.newSingleThreadExecutor();
    /** Teardowns run one at a time, in the order they were asked for. */
    public static final Executor taskExecutor = Executors.newSingleThreadExecutor();

    private ConnectionRuntime() {
    }
}
