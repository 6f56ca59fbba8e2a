// Stand-in for Flutter's MethodChannel.Result under the name MainActivity reads.
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface ChannelResult extends MethodChannel.Result {
}
