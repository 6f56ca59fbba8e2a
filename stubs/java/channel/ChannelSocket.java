// Stand-in for Flutter's MethodChannel under the name MainActivity sends through (send = invokeMethod).
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface ChannelSocket {
    void send(String method, Object arguments, MethodChannel.Result callback);
}
