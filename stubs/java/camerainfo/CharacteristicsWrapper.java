// Stand-in for CameraX's CameraCharacteristicsCompat, under the name the merged code uses (the base of its other names): reads the characteristics.
package camerainfo;

import android.hardware.camera2.CameraCharacteristics;

public class CharacteristicsWrapper implements camerautil.CharacteristicsProvider {
  public final CameraCharacteristics characteristics;

  public CharacteristicsWrapper(CameraCharacteristics characteristics) {
    this.characteristics = characteristics;
  }

  @Override
  public Object get(CameraCharacteristics.Key key) {
    // Nothing is cached here, unlike CameraCharacteristicsCompat, which caches some keys.
    return characteristics.get(key);
  }
}
