// Stand-in for Flutter's MethodCall under the name PrintCommandTask uses.
package invocation;

public class ChannelCall extends channel.MethodCall {
    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
    }
}
