// Stand-in for a library internal, under the name the merged code uses.
package hardware;

public class CameraRegistry {
  public static hardware.SizeSupport find(java.lang.String p0) { return null; }
}
