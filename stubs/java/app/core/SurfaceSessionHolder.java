// Stand-in for CameraX's surface-session holder under a second name the merged code uses; the same type as app.core.SessionHolder.
package app.core;

public class SurfaceSessionHolder extends SessionHolder {
}
