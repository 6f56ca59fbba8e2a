// Stand-in for CameraX's SurfaceConfig.ConfigSize as camera2's tables pass it, under the name the merged code uses.
package app.core;

public class SizeClass {
}
