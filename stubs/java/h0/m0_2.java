// Stand-in for a CameraX holder of the camera-state registry, under the name the merged code uses.
package h0;

public class m0_2 {
  public final x0.d_2 a = new x0.d_2();
}
