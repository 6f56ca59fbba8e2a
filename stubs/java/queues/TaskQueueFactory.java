// Stand-in for DartMessenger's DefaultTaskQueueFactory: holds the executor background queues run on.
package queues;

public class TaskQueueFactory {
    public final int kind;
    public Object executorService;

    public TaskQueueFactory(int kind) {
        this.kind = kind;
    }
}
