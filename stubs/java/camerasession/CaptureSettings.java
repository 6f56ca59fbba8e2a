// Stand-in for CameraX's CaptureConfig, under the name the merged code uses: template type and expected frame-rate range.
package camerasession;

import android.util.Range;

public class CaptureSettings {
  public final int templateType;
  private final Range<Integer> frameRateRange;

  public CaptureSettings(int templateType, Range<Integer> frameRateRange) {
    this.templateType = templateType;
    this.frameRateRange = frameRateRange;
  }

  /** The expected frame-rate range; 0..0 when unspecified. */
  public Range<Integer> expectedFrameRateRange() {
    return frameRateRange != null ? frameRateRange : new Range<>(0, 0);
  }
}
