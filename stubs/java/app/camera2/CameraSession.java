// Stand-in for a camera-pipe camera session with its characteristics, under the name the merged code uses.
package app.camera2;

public class CameraSession {
  public final compat.CharacteristicsWrapper characteristics;

  public CameraSession(compat.CharacteristicsWrapper characteristics) {
    this.characteristics = characteristics;
  }
}
