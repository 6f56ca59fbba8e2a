// Stand-in for CameraX's CameraCharacteristicsCompat under a second name the merged code uses; the same type as camerainfo.CharacteristicsWrapper.
package cameracompat;

import android.hardware.camera2.CameraCharacteristics;

public class CharacteristicsWrapper extends camerainfo.CharacteristicsWrapper {
  public CharacteristicsWrapper(CameraCharacteristics characteristics) {
    super(characteristics);
  }
}
