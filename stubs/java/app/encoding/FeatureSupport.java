// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public interface FeatureSupport {
  public static boolean isSupported(app.flash.CameraHandle p0) { return false; }
}
