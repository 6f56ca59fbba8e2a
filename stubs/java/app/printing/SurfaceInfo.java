// Stand-in for CameraX's surface info entry, under the name the merged code uses.
package app.printing;

public class SurfaceInfo {
}
