// Stand-in for CameraX's CameraCharacteristicsCompat under a third name the merged code uses; the same type as camerainfo.CharacteristicsWrapper.
package compat;

import android.hardware.camera2.CameraCharacteristics;

public class CharacteristicsWrapper extends cameracompat.CharacteristicsWrapper {
  public CharacteristicsWrapper(CameraCharacteristics characteristics) {
    super(characteristics);
  }
}
