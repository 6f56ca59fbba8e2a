// Stand-in for the file-selector plug-in's API implementation (FileSelectorApiImpl): it holds the activity binding the selector works through.
package bindings;

import activity.ActivityBinding;
import fileselector.plugin.HostApi;

public class ActivityBindingHolder implements HostApi {
    /** Swapped on configuration changes, null while no activity is attached. */
    public ActivityBinding activityBinding;
    public final int kind;

    public ActivityBindingHolder(ActivityBinding activityBinding, int kind) {
        this.activityBinding = activityBinding;
        this.kind = kind;
    }
}
