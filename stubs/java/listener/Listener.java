// Stand-in for Flutter's MethodChannel.Result under the name the printer command tasks answer through.
package listener;

import io.flutter.plugin.common.MethodChannel;

public interface Listener extends MethodChannel.Result, callback.Listener {
}
