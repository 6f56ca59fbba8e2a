// Stand-in for DartMessenger's PlatformTaskQueue: handler calls run on the main looper.
package printer.bluetooth;

import android.os.Handler;
import android.os.Looper;

public class PlatformTaskQueue implements MessengerTaskQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dispatch(Runnable task) {
        handler.post(task);
    }
}
