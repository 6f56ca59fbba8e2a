// Stand-in for DartMessenger's HandlerInfo: a message handler and the queue it runs on (null: the platform queue).
package printer.bluetooth;

import channel.MessageHandler;

public class HandlerInfo {
    public final MessageHandler handler;
    public final MessengerTaskQueue taskQueue;

    public HandlerInfo(MessageHandler handler, MessengerTaskQueue taskQueue) {
        this.handler = handler;
        this.taskQueue = taskQueue;
    }
}
