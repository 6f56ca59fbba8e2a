/*
 * Task that finishes a print job and then confirms or monitors the result, taking a path chosen by
 * reprint and waitForCompletion. Each path checks that the session is active for the job, the
 * printer is not stopped and the session is running; if a check fails, it logs and returns null.
 * When the result can't be confirmed it throws PrinterStateException, whose message says the job
 * won't be resent. Every exception is rethrown unwrapped, and success returns c9.n_2.a.
 */
package app.printer2;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.Logger;
import printer.PrinterResponseParser;

public final class PrintRetryTask implements p9.a_2 {
    public final boolean reprint;
    public final CommandChannel session;
    public final String jobId;
    public final String printerAddress;
    public final JSONObject options;
    public final q9.k_2 status;
    public final boolean waitForCompletion;
    public final boolean statusPolling;
    public final PrinterResponseParser completionQueue;
    public final boolean pollCompletion;
    public final JSONArray pages;
    public final boolean pollStatus;
    public final boolean strict;
    public final boolean silent;
    public final int jobIndex;
    public final q9.m_2 byteCounter;

    public PrintRetryTask(
            boolean reprint,
            CommandChannel session,
            String jobId,
            String printerAddress,
            JSONObject options,
            q9.k_2 status,
            boolean waitForCompletion,
            boolean statusPolling,
            PrinterResponseParser completionQueue,
            boolean pollCompletion,
            JSONArray pages,
            boolean pollStatus,
            boolean strict,
            boolean silent,
            int jobIndex,
            q9.m_2 byteCounter) {
        this.reprint = reprint;
        this.session = session;
        this.jobId = jobId;
        this.printerAddress = printerAddress;
        this.options = options;
        this.status = status;
        this.waitForCompletion = waitForCompletion;
        this.statusPolling = statusPolling;
        this.completionQueue = completionQueue;
        this.pollCompletion = pollCompletion;
        this.pages = pages;
        this.pollStatus = pollStatus;
        this.strict = strict;
        this.silent = silent;
        this.jobIndex = jobIndex;
        this.byteCounter = byteCounter;
    }

    @Override
    public final Object a() {
        try {
            // Reprint path: finishPrint runs first. Only if status.a is still false afterwards
            // does the task either fail at once (without waitForCompletion) or wait 250 ms and
            // then require a live connection.
            if (reprint) {
                session.ensureActive(jobId);
                if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                    Logger.error("打印监控已中断");
                    return null;
                }
                session.finishPrint(options);
                if (!status.a) {
                    if (!waitForCompletion) {
                        throw new PrinterStateException("未收到本次打印的完成证据，结果未确认；不会自动重发");
                    }
                    Thread.sleep(250L);
                    session.ensureActive(jobId);
                    if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                        Logger.error("打印监控已中断");
                        return null;
                    }
                    if (!session.connection.isConnected()) {
                        throw new PrinterStateException("打印机连接中断，若已出纸请勿重复打印");
                    }
                }
            } else if (!waitForCompletion) {
                // The default budget is 90 s. Elapsed time comes from System.nanoTime in
                // milliseconds, so wall-clock changes don't affect it.
                long maxMs = 90_000L;
                if (completionQueue != null) {
                    if (pollCompletion) {
                        // With pollCompletion the budget comes from y5.wd.b, given five seconds
                        // per page, 90 000 and 900 000.
                        maxMs = y5.wd.b(pages.length() * 5_000L, 90_000L, 900_000L);
                    }
                    final long start = System.nanoTime() / 1_000_000L;
                    while (System.nanoTime() / 1_000_000L - start < maxMs) {
                        session.ensureActive(jobId);
                        if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                            Logger.error("打印监控已中断");
                            return null;
                        }
                        // Bytes from the read are parsed before the queue is polled, so an event
                        // they produce is handled in the same pass; an empty queue sleeps 150 ms
                        // before the next pass.
                        final byte[] response2 = session.connection.reader().read(150L);
                        if (response2 != null) {
                            completionQueue.parseBytes(response2);
                        }
                        final PrintEvent event = (PrintEvent) ((ConcurrentLinkedQueue) completionQueue.responseQueue).poll();
                        if (event == null) {
                            Thread.sleep(150L);
                            continue;
                        }
                        // Only DonePrintEvent counts as success: it records state printing with a
                        // print-finished message, jobIndex and byteCounter.a.
                        if (event instanceof DonePrintEvent) {
                            session.jobStore().setJobState(jobId, printerAddress, "printing", "打印完成", jobIndex, byteCounter.a);
                            return c9.n_2.a;
                        }
                        if (event instanceof FaultEvent) {
                            Logger.error(((FaultEvent) event).message);
                            return null;
                        }
                        // Any event that is neither done nor fault calls
                        // androidx.lifecycle.s_2.b() and ends the task with null.
                        androidx.lifecycle.s_2.b();
                        return null;
                    }
                    // Reached only when maxMs passes without any event.
                    throw new PrinterStateException("等待打印结果超时，结果未确认；不会自动重发");
                }
                JSONObject completionOptions;
                // The options are copied through their JSON text before the completion keys are
                // added, so the caller's object stays unchanged. status_timeout_ms is 4000 with
                // statusPolling and 2500 without.
                if (pollStatus) {
                    completionOptions = new JSONObject(options.toString())
                            .put("completion_poll", true)
                            .put("status_timeout_ms", statusPolling ? 4_000 : 2_500);
                } else {
                    completionOptions = options;
                }
                // With statusPolling, y5.wd.b is given three seconds per page with bounds of 90
                // 000 and 900 000 for maxMs, and 15 000 and 300 000 for statusTimeoutMs; otherwise
                // statusTimeoutMs is a flat 15 000.
                if (statusPolling) {
                    maxMs = y5.wd.b(pages.length() * 3_000L, 90_000L, 900_000L);
                }
                final long statusTimeoutMs = statusPolling
                        ? y5.wd.b(pages.length() * 3_000L, 15_000L, 300_000L)
                        : 15_000L;
                // Strict mode idles 900 ms. Otherwise the idle is 500 ms only when statusPolling
                // holds and either silent is set, or pollStatus is set and q9.h_2.a accepts the
                // language option against tspl; in every other case it is 0.
                final long idleMs = strict
                        ? 900L
                        : ((statusPolling && (silent || (pollStatus && q9.h_2.a(options.optString("language"), "tspl"))))
                        ? 500L
                        : 0L);
                // Step 4 goes to PrintStepTask's default branch, the stop check; the last argument
                // is the negation of strict.
                TicketPrintFlow.awaitPrintResult(
                        new PrintStepTask(session, jobId, printerAddress, 4),
                        new SettingsTask(session, completionOptions, 1),
                        new PrintCallback(session, jobId, printerAddress, jobIndex, byteCounter, 1),
                        maxMs, idleMs, statusTimeoutMs, !strict);
            } else {
                session.ensureActive(jobId);
                if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                    Logger.error("打印监控已中断");
                    return null;
                }
                session.finishPrint(options);
                // Waiting path: after finishPrint it pauses 350 ms with statusPolling and 250 ms
                // without, then fails if the connection has dropped.
                final long delayFrame = statusPolling ? 350L : 250L;
                Thread.sleep(delayFrame);
                session.ensureActive(jobId);
                if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                    Logger.error("打印监控已中断");
                    return null;
                }
                if (!session.connection.isConnected()) {
                    throw new PrinterStateException("打印机连接中断，若已出纸请勿重复打印");
                }
            }
            return c9.n_2.a;
        } catch (Throwable thrown) {
            // Passes on InterruptedException from the sleeps and PrinterStateException with their
            // own types, although a() declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
