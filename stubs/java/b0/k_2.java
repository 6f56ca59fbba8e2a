// Stand-in for CameraX's SurfaceOutput.Event, under the name the merged code uses: the output that asks to close.
package b0;

public class k_2 {
  public final r0.n_2 output;

  public k_2(r0.n_2 output) {
    this.output = output;
  }
}
