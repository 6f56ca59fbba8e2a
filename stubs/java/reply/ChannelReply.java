// Stand-in for Flutter's MethodChannel.Result under the name the utility handler answers through.
package reply;

import io.flutter.plugin.common.MethodChannel;

public interface ChannelReply extends MethodChannel.Result {
}
