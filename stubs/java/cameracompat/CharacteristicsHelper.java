// Stand-in for a camera-pipe-integration characteristics check, under the name the merged code uses: true when the camera offers a torch-capable AE mode.
package cameracompat;

import android.hardware.camera2.CameraCharacteristics;

public final class CharacteristicsHelper {
  private CharacteristicsHelper() {
  }

  public static boolean supports(CharacteristicsWrapper characteristics) {
    int[] modes = (int[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
    if (modes == null) {
      return false;
    }
    for (int mode : modes) {
      if (mode == 2 || mode == 3) {
        return true;
      }
    }
    return false;
  }
}
