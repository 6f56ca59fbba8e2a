/*
 * Observer whose kind selects its role. Kind 0 checks a fragment against each incoming lifecycle
 * owner. Any other kind forwards each value to an event sink's dispatcher, wrapped in a delivery
 * task.
 */
package app.fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import events.DeliveryTask;
import events.EventSink;

public final class FragmentObserver implements Observer {

    public final int kind;
    public final Object target;

    public FragmentObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                LifecycleOwner owner = (LifecycleOwner) value;
                Fragment fragment = (Fragment) target;
                // A non-null owner combined with showsDialog aborts with IllegalStateException; a
                // null owner, or a fragment without showsDialog, passes silently.
                if (owner != null && fragment.showsDialog) {
                    fragment.getClass();
                    throw new IllegalStateException("Fragment " + fragment + " did not return a View from"
                            + " onCreateView() or this was called before onCreateView().");
                }
                break;
            default:
                ((EventSink) target).dispatcher.post(
                        new DeliveryTask(1, this, value));
                break;
        }
    }
}
