// Stand-in for a CameraX callback dispatcher (merged camera code), under the name the merged code uses.
package dispatch;

public interface CallbackDispatcher {
    /** Delivers payload to the callback registered under id. */
    void dispatch(int id, Object payload);
}
