// Stand-in for a library internal, under the name the merged code uses.
package cameracompat;

public interface CharacteristicsHelper {
  public static boolean supports(cameracompat.CharacteristicsWrapper p0) { return false; }
}
