// Stand-in for camera-video's pending encoder surface under a second name the merged code uses; the same type as app.core.PendingSurface.
package h0;

public class PendingSurface extends app.core.PendingSurface {
}
