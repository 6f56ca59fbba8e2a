// Stand-in for CameraX's ImageAnalysis use case, under the name the merged code uses: analyzer, target rotation, resolution.
package app.print;

import android.util.Size;

import java.util.concurrent.Executor;

public class x0_2 {
  public final h0.m1_2 config;
  public Executor executor;
  public Analyzer analyzer;
  public int targetRotation = -1;

  public x0_2(h0.m1_2 config) {
    this.config = config;
  }

  /** Sets the analyzer and the executor it runs on. */
  public void K(Executor executor, Analyzer analyzer) {
    this.executor = executor;
    this.analyzer = analyzer;
  }

  /** The resolution in use: the selector's bound size, else 640x480. */
  public z1 k() {
    Object selector = config.config.options.get(h0.p1_2.q);
    if (selector instanceof u0.b_2 && ((u0.b_2) selector).resolutionStrategy != null && ((u0.b_2) selector).resolutionStrategy.boundSize != null) {
      return new z1(((u0.b_2) selector).resolutionStrategy.boundSize);
    }
    return new z1(new Size(640, 480));
  }

  /** Sets the target rotation; true when it changed. */
  public boolean C(int rotation) {
    if (rotation == targetRotation) {
      return false;
    }
    targetRotation = rotation;
    return true;
  }

  /** Applies the new target rotation to the running analysis (nothing runs here until frames flow). */
  public void L() {
  }

  /** Receives each image. */
  public interface Analyzer {
    void analyze(p1_2 image);
  }
}
