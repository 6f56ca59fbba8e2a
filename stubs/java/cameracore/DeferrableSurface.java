// Stand-in for CameraX's DeferrableSurface under a third name the merged code uses; the same type as h0.g1_2.
package cameracore;

public class DeferrableSurface extends app.core.DeferrableSurface {
}
