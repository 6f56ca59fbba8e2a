// Stand-in for a near-zero float test used by the zoom mapping, under the name the merged code uses.
package app.encoding;

public final class ZoomMath {
  private ZoomMath() {
  }

  /** True when the value is zero within float rounding. */
  public static boolean nearZero(float value) {
    return Math.abs(value) < 2.0E-7f;
  }
}
