// Stand-in for camera-pipe's frame metadata, under the name the merged code uses: a is the capture result.
package v;

public class o_2 {
  public final android.hardware.camera2.CaptureResult a;

  public o_2(android.hardware.camera2.CaptureResult a) {
    this.a = a;
  }
}
