// Stand-in for the file-selector plug-in's pigeon setUp (FileSelectorApi.Companion): binds an API implementation to a messenger.
package fileselector.plugin;

import java.util.Map;
import java.util.WeakHashMap;

import messaging.Messenger;

/**
 * Keeps the API implementation bound to each messenger; binding again replaces it. The tree names
 * no method of the API, so no channel is opened for one.
 */
public final class ApiRegistrar {
    private static final Map<Messenger, HostApi> bound = new WeakHashMap<>();

    public static synchronized void register(Messenger messenger, HostApi api) {
        if (api == null) {
            bound.remove(messenger);
        } else {
            bound.put(messenger, api);
        }
    }

    /** The API implementation bound to the messenger, or null. */
    public static synchronized HostApi boundTo(Messenger messenger) {
        return bound.get(messenger);
    }
}
