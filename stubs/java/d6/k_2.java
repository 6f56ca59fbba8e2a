// Stand-in for com.google.android.gms.tasks.TaskExecutors (Play services Tasks), under the name the merged code uses.
package d6;

import l0.b_2;

public final class k_2 {
    private k_2() {
    }

    /** Runs each listener on the thread that completes the task. */
    public static final b_2 b = new b_2();
}
