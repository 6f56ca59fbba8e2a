// Stand-in for Flutter's MethodCall under the name the barcode task uses.
package plugin;

public class PluginCall extends s8.MethodCall {
    public PluginCall(String method, Object arguments) {
        super(method, arguments);
    }
}
