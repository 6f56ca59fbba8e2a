// Stand-in for the direct executor of com.google.android.gms.tasks.TaskExecutors (Play services Tasks), under the name the merged code uses.
package l0;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
