// Stand-in for CameraX's Preview/ImageAnalysis Builder (merged), under the name the merged code uses: options in b, d() builds a Preview.
package app.print;

public class u0_2 {
  public final int kind;
  public final h0.x1_2 b = new h0.x1_2();

  public u0_2(int kind) {
    this.kind = kind;
  }

  /** Builds the Preview use case from the options. */
  public y1_2 d() {
    return new y1_2(h0.d2_2.w(b));
  }
}
