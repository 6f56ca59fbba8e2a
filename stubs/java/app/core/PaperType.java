// Stand-in for CameraX's SurfaceConfig.ConfigType as camera2's tables pass it, under the name the merged code uses.
package app.core;

public class PaperType {
}
