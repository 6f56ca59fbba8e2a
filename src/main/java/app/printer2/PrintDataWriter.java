/*
 * Callback that writes one chunk of print bytes to the session connection and keeps a running byte
 * total. Before writing, it checks that the session is active for the job, that the printer is not
 * stopped and that the session is running; if any check fails, it logs and returns null without
 * writing. After the write it sets writeState.a, adds the chunk length to byteCounter.a and passes
 * the timing to CommandChannel.logWriteTiming.
 */
package app.printer2;

import java.util.LinkedHashMap;

import app.log.Logger;

public final class PrintDataWriter implements p9.l_2 {
    public final CommandChannel session;
    public final String jobId;
    public final String printerAddress;
    public final q9.k_2 writeState;
    public final q9.m_2 byteCounter;
    public final boolean trackBytes;
    public final boolean trackPages;
    public final LinkedHashMap<Integer, Long> pageBytes;
    public final int pageNumber;
    public final boolean logTiming;
    public final boolean tracing;
    public final long timeoutMs;
    public final boolean verbose;

    public PrintDataWriter(
            CommandChannel session,
            String jobId,
            String printerAddress,
            q9.k_2 writeState,
            q9.m_2 byteCounter,
            boolean trackBytes,
            boolean trackPages,
            LinkedHashMap<Integer, Long> pageBytes,
            int pageNumber,
            boolean logTiming,
            boolean tracing,
            long timeoutMs,
            boolean verbose) {
        this.session = session;
        this.jobId = jobId;
        this.printerAddress = printerAddress;
        this.writeState = writeState;
        this.byteCounter = byteCounter;
        this.trackBytes = trackBytes;
        this.trackPages = trackPages;
        this.pageBytes = pageBytes;
        this.pageNumber = pageNumber;
        this.logTiming = logTiming;
        this.tracing = tracing;
        this.timeoutMs = timeoutMs;
        this.verbose = verbose;
    }

    @Override
    public final Object f(Object o) {
        byte[] bytes = (byte[]) o;
        bytes.getClass();
        session.ensureActive(jobId);
        if (session.stoppedTasks.contains(printerAddress) || !session.running) {
            Logger.error("打印已中断");
            return null;
        }
        // The start time is taken before the write, so the logged timing includes the write
        // itself.
        final long begin = System.nanoTime();
        writeState.a = true;
        session.connection.write(bytes);
        byteCounter.a += (long) bytes.length;
        if (trackBytes || trackPages) {
            // Stores the cumulative total, not this chunk's size: from a counter at 0, chunks of
            // 100 and then 50 bytes for page 2 leave pageBytes mapping 2 to 150.
            pageBytes.put(pageNumber, byteCounter.a);
        }
        CommandChannel.logWriteTiming(logTiming, tracing, timeoutMs, verbose, bytes.length, begin);
        return c9.n_2.a;
    }
}
