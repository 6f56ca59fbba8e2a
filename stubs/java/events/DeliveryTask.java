// Stand-in for the camera plug-in's Runnable that hands an observed value to its sink (kind 1), under the name the merged code uses.
package events;

import app.fragment.FragmentObserver;

public final class DeliveryTask implements Runnable {
    public final int kind;
    public final Object observer;
    public final Object value;

    public DeliveryTask(int kind, Object observer, Object value) {
        this.kind = kind;
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        ((EventSink) ((FragmentObserver) observer).target).onChanged(observer, value);
    }
}
