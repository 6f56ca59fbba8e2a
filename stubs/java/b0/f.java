// Stand-in for CameraX's SurfaceRequest.Result, under the name the merged code uses.
package b0;

public class f {
}
