// Stand-in for a CameraX surface-processing callback target (merged camera code), under the name the merged code uses.
package callbacks;

public interface CallbackRouter {
    /** Hands a newly created resource to the target registered under id. */
    void route(Object resource, int id);
}
