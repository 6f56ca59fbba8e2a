// Stand-in for the direct executor of com.google.android.gms.tasks.TaskExecutors (Play services Tasks).
package l0;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
