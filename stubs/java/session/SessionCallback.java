// Stand-in for a camera capture-session state callback, under the name the merged code uses.
package session;

import android.hardware.camera2.CameraCaptureSession;

public abstract class SessionCallback extends CameraCaptureSession.StateCallback {
}
