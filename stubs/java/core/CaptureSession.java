// Stand-in for CameraX's CaptureSession (app.core.CaptureSession), under the name the merged code uses: its session operating mode.
package core;

public class CaptureSession {
    /** The session config's operating mode: 0 regular, 1 high speed, other values custom. */
    public int operatingMode;
}
