// Stand-in for DartMessenger's ConcurrentTaskQueue: handler calls run on the given executor.
package printer.bluetooth;

import java.util.concurrent.ExecutorService;

public class ConcurrentTaskQueue implements MessengerTaskQueue {
    private final ExecutorService executor;

    public ConcurrentTaskQueue(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
