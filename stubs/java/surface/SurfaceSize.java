// Stand-in for a library internal, under the name the merged code uses.
package surface;

public enum SurfaceSize {
  S1080P_16_9, S720P_16_9, MAXIMUM_16_9, UHD, S1440P_16_9, X_VGA, MAXIMUM_4_3, S1080P_4_3;
}
