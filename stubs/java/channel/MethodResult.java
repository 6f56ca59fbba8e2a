// Stand-in for Flutter's MethodChannel.Result under the name the printer and utility handlers take.
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface MethodResult extends MethodChannel.Result {
}
