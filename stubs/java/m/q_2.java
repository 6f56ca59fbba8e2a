// Stand-in for CameraX's capture-callback forwarder, under the name the merged code uses: forwards to a.
package m;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class q_2 extends CameraCaptureSession.CaptureCallback {
  public final CameraCaptureSession.CaptureCallback a;

  public q_2(CameraCaptureSession.CaptureCallback a) {
    this.a = a;
  }

  @Override
  public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
    a.onCaptureCompleted(session, request, result);
  }

  @Override
  public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
    a.onCaptureFailed(session, request, failure);
  }

  @Override
  public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
    a.onCaptureSequenceAborted(session, sequenceId);
  }
}
