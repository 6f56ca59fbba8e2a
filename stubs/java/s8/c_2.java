// Stand-in for Flutter's BasicMessageChannel.MessageHandler: c = onMessage(message, reply).
package s8;

public interface c_2 {
    void c(Object message, r8.k_2 reply);
}
