// Stand-in for the result step of com.google.android.gms.tasks.Tasks.await (Play services Tasks).
package y5;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import d6.Task;

public final class AwaitResult {
    private AwaitResult() {
    }

    /** The result of a finished task, or its failure as ExecutionException. */
    public static Object d(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
