// Stand-in for DartMessenger's BufferedMessageInfo: a message from Dart kept until its channel gets a handler.
package printer.bluetooth;

import java.nio.ByteBuffer;

public class PrinterProtocol {
    public final ByteBuffer message;
    public final int replyId;
    public final long messageData;

    public PrinterProtocol(ByteBuffer message, int replyId, long messageData) {
        this.message = message;
        this.replyId = replyId;
        this.messageData = messageData;
    }
}
