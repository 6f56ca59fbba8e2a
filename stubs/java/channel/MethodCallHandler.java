// Stand-in for Flutter's MethodChannel.MethodCallHandler under the name the printer and utility handlers implement.
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface MethodCallHandler extends MethodChannel.MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);

    @Override
    default void onMethodCall(io.flutter.plugin.common.MethodCall call, MethodChannel.Result result) {
        onMethodCall((MethodCall) call, (MethodResult) result);
    }
}
