// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public interface CameraModes {
  public static java.util.List afModes(camerainfo.CharacteristicsWrapper p0) { return null; }
  public static java.util.List awbModes(camerainfo.CharacteristicsWrapper p0) { return null; }
}
