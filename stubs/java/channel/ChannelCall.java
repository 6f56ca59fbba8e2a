// Stand-in for Flutter's MethodCall under the name MainActivity hands to the scanner session.
package channel;

public interface ChannelCall {
}
