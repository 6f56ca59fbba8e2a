// Stand-in for a library internal, under the name the merged code uses.
package surface;

public class SurfaceSize {
  public static surface.SurfaceSize S1080P_16_9;
  public static surface.SurfaceSize S720P_16_9;
  public static surface.SurfaceSize MAXIMUM_16_9;
  public static surface.SurfaceSize UHD;
  public static surface.SurfaceSize S1440P_16_9;
  public static surface.SurfaceSize X_VGA;
  public static surface.SurfaceSize MAXIMUM_4_3;
  public static surface.SurfaceSize S1080P_4_3;
}
