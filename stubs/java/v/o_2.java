// Stand-in for a library internal, under the name the merged code uses.
package v;

public class o_2 {
  public android.hardware.camera2.CaptureResult a;
}
