// Stand-in for camera-pipe-integration's 3A mode helpers, under the name the merged code uses: the modes the camera supports.
package app.encoding;

import android.hardware.camera2.CameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

public final class CameraModes {
  private CameraModes() {
  }

  /** The AE mode to use: the requested one when supported, else ON (1), else OFF. */
  public static int aeModeFor(camerainfo.CharacteristicsWrapper characteristics, int requested) {
    List<Integer> modes = modes(characteristics, CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
    if (modes.contains(requested)) {
      return requested;
    }
    return modes.contains(1) ? 1 : 0;
  }

  public static List<Integer> afModes(camerainfo.CharacteristicsWrapper characteristics) {
    return modes(characteristics, CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
  }

  public static List<Integer> awbModes(camerainfo.CharacteristicsWrapper characteristics) {
    return modes(characteristics, CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
  }

  private static List<Integer> modes(camerainfo.CharacteristicsWrapper characteristics, CameraCharacteristics.Key<int[]> key) {
    List<Integer> list = new ArrayList<>();
    int[] values = (int[]) characteristics.get(key);
    if (values != null) {
      for (int value : values) {
        list.add(value);
      }
    }
    return list;
  }
}
