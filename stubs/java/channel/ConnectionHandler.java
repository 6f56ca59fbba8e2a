// Stand-in for Flutter's BinaryMessenger.TaskQueueOptions.
package channel;

public class ConnectionHandler {
}
