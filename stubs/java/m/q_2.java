// Stand-in for a library internal, under the name the merged code uses.
package m;

public class q_2 {
  public android.hardware.camera2.CameraCaptureSession.CaptureCallback a;
}
