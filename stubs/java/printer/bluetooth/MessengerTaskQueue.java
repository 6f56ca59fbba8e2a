// Stand-in for DartMessenger's DartMessengerTaskQueue: runs queued handler calls.
package printer.bluetooth;

public interface MessengerTaskQueue {
    void dispatch(Runnable task);
}
