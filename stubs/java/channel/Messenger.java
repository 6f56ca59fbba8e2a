// Stand-in for Flutter's BinaryMessenger in its byte form, as the printer handler's messenger role implements it.
package channel;

import java.nio.ByteBuffer;

import printer.bluetooth.TaskQueueToken;

public interface Messenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, ReplyCallback reply);

    void setMessageHandler(String channel, MessageHandler handler);

    void setMessageHandler(String channel, MessageHandler handler, TaskQueueToken taskQueue);

    TaskQueueToken makeBackgroundTaskQueue(ConnectionHandler options);
}
