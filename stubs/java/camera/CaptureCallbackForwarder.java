// Stand-in for a library internal, under the name the merged code uses.
package camera;

public class CaptureCallbackForwarder {
  public android.hardware.camera2.CameraCaptureSession.CaptureCallback delegate;
}
