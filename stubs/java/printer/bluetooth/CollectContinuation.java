// Stand-in for DartMessenger's platform task queue: handler calls run on the main looper.
package printer.bluetooth;

import android.os.Handler;
import android.os.Looper;

public class CollectContinuation implements MessengerTaskQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dispatch(Runnable task) {
        handler.post(task);
    }
}
