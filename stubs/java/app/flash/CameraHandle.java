// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class CameraHandle {
  public cameracompat.CharacteristicsWrapper characteristics;
}
