// Stand-in for Flutter's BasicMessageChannel.Reply as a message handler gets it: h = reply.
package r8;

public interface k_2 {
    void h(Object reply);
}
