// Stand-in for Flutter's MethodChannel.MethodCallHandler as the bridges implement it (s = onMethodCall).
package s8;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface o_2 extends MethodChannel.MethodCallHandler {
    void s(n_2 call, p_2 result);

    @Override
    default void onMethodCall(MethodCall call, MethodChannel.Result result) {
        s((n_2) call, (p_2) result);
    }
}
