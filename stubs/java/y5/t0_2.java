// Stand-in for the result step of com.google.android.gms.tasks.Tasks.await (Play services Tasks), under the name the merged code uses.
package y5;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import d6.i_2;

public final class t0_2 {
    private t0_2() {
    }

    /** The result of a finished task, or its failure as ExecutionException. */
    public static Object d(i_2 task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
