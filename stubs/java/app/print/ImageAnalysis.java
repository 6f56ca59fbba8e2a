// Stand-in for CameraX's ImageAnalysis use case, under the name the merged code uses: analyzer, target rotation, resolution.
package app.print;

import android.util.Size;

import java.util.concurrent.Executor;

public class ImageAnalysis {
  public final h0.m1_2 config;
  public Executor executor;
  public Analyzer analyzer;
  public int targetRotation = -1;
  /** The resolution chosen from the camera's stream configurations when bound. */
  public Size resolution;

  public ImageAnalysis(h0.m1_2 config) {
    this.config = config;
  }

  /** Sets the analyzer and the executor it runs on. */
  public void setAnalyzer(Executor executor, Analyzer analyzer) {
    this.executor = executor;
    this.analyzer = analyzer;
  }

  /** The resolution in use, or null while not bound to a camera. */
  public ResolutionInfo getResolutionInfo() {
    return resolution == null ? null : new ResolutionInfo(resolution);
  }

  /** Sets the target rotation; true when it changed. */
  public boolean setTargetRotationInternal(int rotation) {
    if (rotation == targetRotation) {
      return false;
    }
    targetRotation = rotation;
    return true;
  }

  /** Applies the new target rotation to the running analysis (nothing runs here until frames flow). */
  public void updateRelativeRotation() {
  }

  /** Receives each image. */
  public interface Analyzer {
    void analyze(ImageProxy image);
  }
}
