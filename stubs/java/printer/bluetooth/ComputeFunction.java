// Stand-in for DartMessenger's concurrent task queue: handler calls run on the given executor.
package printer.bluetooth;

import java.util.concurrent.ExecutorService;

public class ComputeFunction implements MessengerTaskQueue {
    private final ExecutorService executor;

    public ComputeFunction(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
