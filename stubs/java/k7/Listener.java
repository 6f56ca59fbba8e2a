// Stand-in for Flutter's MethodChannel.Result under the name the barcode and PDF tasks use (a/b/c, success/error and onResult).
package k7;

import io.flutter.plugin.common.MethodChannel;

public interface Listener extends s8.p_2, MethodChannel.Result, callback.Listener {
}
