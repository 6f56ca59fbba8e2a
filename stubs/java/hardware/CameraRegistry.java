// Stand-in for a library internal, under the name the merged code uses.
package hardware;

public interface CameraRegistry {
  public static hardware.SizeSupport find(java.lang.String p0) { return null; }
}
