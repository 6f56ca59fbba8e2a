// Stand-in for Flutter's BinaryMessenger, in-process: messages and replies pass as Java objects, no byte codec.
package messaging;

public interface BinaryMessenger {
    /** Sends a message to the Dart side; the reply, if any, gets Dart's answer. */
    void send(String channel, Object message, s8.b_2 reply);

    /** Sets the handler for messages from the Dart side on a channel; null removes it. */
    void setMessageHandler(String channel, s8.c_2 handler);
}
