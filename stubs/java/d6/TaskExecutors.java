// Stand-in for com.google.android.gms.tasks.TaskExecutors (Play services Tasks).
package d6;

import l0.DirectExecutor;

public final class TaskExecutors {
    private TaskExecutors() {
    }

    /** Runs each listener on the thread that completes the task. */
    public static final DirectExecutor b = new DirectExecutor();
}
