// Stand-in for CameraX's Preview/ImageAnalysis Builder (merged), under the name the merged code uses: options in mutableConfig, build() builds a Preview.
package app.print;

public class UseCaseBuilder {
  public final int kind;
  public final h0.x1_2 mutableConfig = new h0.x1_2();

  public UseCaseBuilder(int kind) {
    this.kind = kind;
  }

  /** Builds the Preview use case from the options. */
  public Preview build() {
    return new Preview(h0.d2_2.w(mutableConfig));
  }
}
