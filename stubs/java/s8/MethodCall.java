// Stand-in for Flutter's MethodCall under the name the PDF print task uses.
package s8;

public class MethodCall extends invocation.ChannelCall {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
