// Stand-in for Flutter's BinaryMessenger.TaskQueue: a token naming one background queue.
package printer.bluetooth;

public class TaskQueueToken {
    public final int kind;

    public TaskQueueToken(int kind) {
        this.kind = kind;
    }
}
