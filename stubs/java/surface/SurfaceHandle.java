// Stand-in for a CameraX surface handle (merged camera code), under the name the merged code uses.
package surface;

public class SurfaceHandle {
}
