// Stand-in for camera-pipe-integration's camera info adapter, under the name the merged code uses: its characteristics.
package app.flash;

public class CameraHandle {
  public final cameracompat.CharacteristicsWrapper characteristics;

  public CameraHandle(cameracompat.CharacteristicsWrapper characteristics) {
    this.characteristics = characteristics;
  }
}
