// Stand-in for CameraX's stream use case of a surface config, under the name the merged code uses.
package surface;

public class SurfaceSource {
}
