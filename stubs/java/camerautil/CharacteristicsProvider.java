// Stand-in for a camera-characteristics reader, under the name the merged code uses.
package camerautil;

import android.hardware.camera2.CameraCharacteristics;

public interface CharacteristicsProvider {
  Object get(CameraCharacteristics.Key key);
}
