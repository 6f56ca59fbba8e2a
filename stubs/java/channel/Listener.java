// Stand-in for Flutter's MethodChannel.Result as the barcode task keeps it, with the reply its answer goes to in next.
package channel;

import io.flutter.plugin.common.MethodChannel;

public abstract class Listener implements MethodChannel.Result, callback.Listener {
    public final r8.k_2 next;

    protected Listener(r8.k_2 next) {
        this.next = next;
    }
}
