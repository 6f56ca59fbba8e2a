// Stand-in for Flutter's ActivityPluginBinding: the engine's activity, and the listeners its activity results go to.
package activity;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only activity results here; Flutter's ActivityPluginBinding also takes permission-result,
 * new-intent and saved-state listeners and gives a lifecycle.
 */
public class ActivityBinding {
    private final Activity activity;
    private final List<ResultListener> resultListeners = new CopyOnWriteArrayList<>();

    public ActivityBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(ResultListener listener) {
        resultListeners.add(listener);
    }

    public void removeActivityResultListener(ResultListener listener) {
        resultListeners.remove(listener);
    }

    /** Offers an activity result to every listener; true if one of them took it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (ResultListener listener : resultListeners) {
            handled |= listener.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }

    public interface ResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
