/*
 * Callback that takes a page index and marks that page successful in the job store. It first
 * checks that the session is active for the job and that the printer is not stopped; if either
 * check fails, it logs an error and returns null without recording anything. On success the index
 * is also added to completedPages.
 */
package app.printer2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.log.Logger;

public final class PageCompletionListener implements p9.l_2 {
    public final CommandChannel session;
    public final String jobId;
    public final String printerAddress;
    public final boolean statusUnsupported;
    public final LinkedHashMap<Integer, Long> pageTimestamps;
    public final q9.m_2 defaultTime;
    public final LinkedHashSet<Integer> completedPages;

    public PageCompletionListener(
            CommandChannel session,
            String jobId,
            String printerAddress,
            boolean statusUnsupported,
            LinkedHashMap<Integer, Long> pageTimestamps,
            q9.m_2 defaultTime,
            LinkedHashSet<Integer> completedPages) {
        this.session = session;
        this.jobId = jobId;
        this.printerAddress = printerAddress;
        this.statusUnsupported = statusUnsupported;
        this.pageTimestamps = pageTimestamps;
        this.defaultTime = defaultTime;
        this.completedPages = completedPages;
    }

    @Override
    public final Object f(Object o) {
        Integer index = (Integer) o;
        int intValue = index;
        session.ensureActive(jobId);
        if (session.stoppedTasks.contains(printerAddress)) {
            Logger.error("任务已停止");
            return null;
        }
        PrintJobStore store = session.jobStore();
        // A printer flagged statusUnsupported gets text saying the data was delivered but the
        // paper output must be checked by hand. Other printers get a one-based page number, so
        // index 0 reports page 1.
        final String status = statusUnsupported
                ? "已送达打印机（该设备不支持状态回执，请以实际出纸为准）"
                : ("第 " + (intValue + 1) + " 张打印完成");
        Long stamp = pageTimestamps.get(index);
        // A page with no entry in pageTimestamps takes the shared defaultTime.a.
        long completedAt = stamp != null ? stamp : defaultTime.a;
        store.setJobState(jobId, printerAddress, "success", status, index, completedAt);
        completedPages.add(index);
        return c9.n_2.a;
    }
}
