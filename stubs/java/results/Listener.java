// Stand-in for Flutter's MethodChannel.Result under the name the printer handler answers through.
package results;

import io.flutter.plugin.common.MethodChannel;

public interface Listener extends MethodChannel.Result {
}
