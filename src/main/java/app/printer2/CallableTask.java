/*
 * Adapts a task to Callable for an executor. Mode 0 casts the task to BlockingAction before
 * calling a(), so a task of any other type fails with ClassCastException; every other mode calls
 * a() directly.
 */
package app.printer2;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int mode;
    public final p9.a_2 task;

    public CallableTask(p9.a_2 task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return ((app.pipeline.BlockingAction) task).a();
            default:
                return task.a();
        }
    }
}
