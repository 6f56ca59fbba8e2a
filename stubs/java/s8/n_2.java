// Stand-in for Flutter's MethodCall as the bridges read it (field a = method, a(key) = argument); the call object the engine hands to every handler.
package s8;

public class n_2 extends plugin.PluginCall implements channel.ChannelCall {
    public final String a;

    public n_2(String method, Object arguments) {
        super(method, arguments);
        this.a = method;
    }

    public <T> T a(String key) {
        return argument(key);
    }
}
