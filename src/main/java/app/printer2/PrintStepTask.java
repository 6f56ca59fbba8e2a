/*
 * Guard task used by the print flows, with behaviour chosen by step. Step 1 marks the job as
 * printing in the job store and makes no stop check. Every other step checks that the session is
 * active for the job, that the printer is not stopped and that the session is running, returning
 * c9.n_2.a when all checks pass. If a check fails, it logs and returns null: step 2 logs a
 * print-interrupted message and the rest log a monitoring-interrupted one.
 */
package app.printer2;

import app.log.Logger;

public final class PrintStepTask implements p9.a_2 {
    public final int step;
    public final CommandChannel session;
    public final String jobId;
    public final String printerAddress;

    public PrintStepTask(CommandChannel session, String jobId, String printerAddress, int step) {
        this.step = step;
        this.session = session;
        this.jobId = jobId;
        this.printerAddress = printerAddress;
    }

    @Override
    public final Object a() {
        switch (step) {
            default:
                session.ensureActive(jobId);
                if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                    Logger.error("打印监控已中断");
                    return null;
                }
                return c9.n_2.a;
            // Gives the same result as the default branch, with the test written the other way
            // round.
            case 0:
            {
                session.ensureActive(jobId);
                if (!session.stoppedTasks.contains(printerAddress) && session.running) {
                    return c9.n_2.a;
                }
                Logger.error("打印监控已中断");
                return null;
            }
            case 1:
                // No stop check here, so the printing state is written even after the printer is
                // stopped.
                PrintJobStore.setJobState(session.jobStore(), jobId, printerAddress, "printing", "打印机正在打印");
                return c9.n_2.a;
            case 2:
                session.ensureActive(jobId);
                if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                    Logger.error("打印已中断");
                    return null;
                }
                return c9.n_2.a;
            case 3:
                session.ensureActive(jobId);
                if (session.stoppedTasks.contains(printerAddress) || !session.running) {
                    Logger.error("打印监控已中断");
                    return null;
                }
                return c9.n_2.a;
        }
    }

    /** a() under the name TicketPrintFlow and ChunkedPrintWriter call. */
    public final Object execute() {
        return a();
    }
}
