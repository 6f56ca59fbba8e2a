// Stand-in for DartMessenger's BufferedMessageInfo: a message from Dart kept until its channel gets a handler.
package printer.bluetooth;

import java.nio.ByteBuffer;

public class BufferedMessageInfo {
    public final ByteBuffer message;
    public final int replyId;
    public final long messageData;

    public BufferedMessageInfo(ByteBuffer message, int replyId, long messageData) {
        this.message = message;
        this.replyId = replyId;
        this.messageData = messageData;
    }
}
