// Stand-in for a CameraX surface handle, under the name the merged code uses.
package app.surface;

public class SurfaceHandle {
}
