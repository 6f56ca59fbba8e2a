// Stand-in for CameraX's CameraCharacteristicsCompat under a fourth name the merged code uses; the same type as camerainfo.CharacteristicsWrapper.
package characteristics;

import android.hardware.camera2.CameraCharacteristics;

public class CharacteristicsWrapper extends compat.CharacteristicsWrapper {
  public CharacteristicsWrapper(CameraCharacteristics characteristics) {
    super(characteristics);
  }
}
