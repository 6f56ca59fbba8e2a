// Stand-in for CameraX's default stream use case holder (camera2 tables), under the name the merged code uses.
package app.core;

public final class CharacteristicSource {
  public static final StreamUseCase defaultUseCase = new StreamUseCase();

  private CharacteristicSource() {
  }
}
