// Stand-in for Flutter's MethodChannel.Result under the name the PDF save failure uses.
package s8;

import io.flutter.plugin.common.MethodChannel;

public interface MethodResult extends MethodChannel.Result {
}
