// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler.
package channel;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, ReplyCallback reply);
}
