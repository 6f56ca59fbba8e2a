// Stand-in for CameraX's ImageAnalysisConfig, under the name the merged code uses: option keys O (backpressure) and R (output format).
package h0;

public class m1_2 {
  public static final String O = "camerax.core.imageAnalysis.backpressureStrategy";
  public static final String R = "camerax.core.imageAnalysis.outputImageFormat";
  public final d2_2 config;

  public m1_2(d2_2 config) {
    this.config = config;
  }
}
