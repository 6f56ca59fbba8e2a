/*
 * Decides from a job map whether the job needs a retry, using its state and each page's state and
 * bytes entries.
 */
package app.notify;

import java.util.List;
import java.util.Map;

public abstract class JobStateChecker {
    public static boolean needsRetry(Map job) {
        if (!q9.h_2.a(job.get("state"), "success")) {
            Object pagesValue = job.get("pages");
            List pages;
            if (pagesValue instanceof List) {
                pages = (List) pagesValue;
            } else {
                pages = null;
            }
            // A job not matching success per q9.h_2.a gets true here unless its state matches
            // failed and pages is a non-empty list, in which case the pages decide.
            if (pages != null && q9.h_2.a(job.get("state"), "failed") && !pages.isEmpty()) {
                if (pages.isEmpty()) {
                    return false;
                }
                for (Object element : pages) {
                    Map page;
                    if (element instanceof Map) {
                        page = (Map) element;
                    } else {
                        page = null;
                    }
                    if (page == null || !q9.h_2.a(page.get("state"), "pending")) {
                        return true;
                    }
                    Object bytesValue = page.get("bytes");
                    Number bytes;
                    if (bytesValue instanceof Number) {
                        bytes = (Number) bytesValue;
                    } else {
                        bytes = null;
                    }
                    // Pending pages with no bytes sent yet do not count.
                    if (bytes != null && bytes.longValue() == 0L) {
                        continue;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }
}
