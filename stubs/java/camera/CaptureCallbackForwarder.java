// Stand-in for CameraX's capture-callback forwarder under a second name the merged code uses; the same type as m.q_2.
package camera;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackForwarder extends m.q_2 {
  public final CameraCaptureSession.CaptureCallback delegate;

  public CaptureCallbackForwarder(CameraCaptureSession.CaptureCallback delegate) {
    super(delegate);
    this.delegate = delegate;
  }
}
