// Stand-in for Flutter's MethodCall under the name the printer and utility handlers use.
package channel;

public class MethodCall extends io.flutter.plugin.common.MethodCall {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
