// Stand-in for the camera plug-in's observer-proxy sink (the Dart side of a LiveData observer), under the name the merged code uses.
package events;

import android.os.Handler;

public class EventSink {
    public final Handler dispatcher;
    public Object value;

    public EventSink(Handler dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Receives a value that an observer saw change. */
    public void onChanged(Object observer, Object value) {
        this.value = value;
    }
}
