// Stand-in for Flutter's BasicMessageChannel.Reply under the name senders implement (h = reply).
package s8;

public interface b_2 extends r8.k_2 {
}
