/*
 * Creates non-daemon, normal-priority threads in one "PrinterSdk" group, numbered pool-1, pool-2
 * and onward per factory.
 */
package printer.sdk.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程和线程组工厂
 */
public final class PrinterThreadFactory implements ThreadFactory {

    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final ThreadGroup threadGroup;

    public PrinterThreadFactory() {
        this.threadGroup = new ThreadGroup("PrinterSdk");
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement keeps names unique even when threads are created concurrently.
        String name = "pool-" + threadNumber.getAndIncrement();
        // A stack size of 0 lets the JVM use its default.
        Thread thread = new Thread(threadGroup, runnable, name, 0);
        thread.setDaemon(false);
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
}
