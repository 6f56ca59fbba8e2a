// Stand-in for CameraX's default stream use case holder, under the name the merged code uses.
package surface;

public final class CharacteristicSource {
  public static final SurfaceSource DEFAULT = new SurfaceSource();

  private CharacteristicSource() {
  }
}
