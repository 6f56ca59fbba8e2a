/*
 * Creates daemon threads named GenericPrinterReader, so a reader blocked on input does not keep
 * the JVM alive.
 */
package app.printer2;

import java.util.concurrent.ThreadFactory;

public final class ReaderThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "GenericPrinterReader");
        thread.setDaemon(true);
        return thread;
    }
}
