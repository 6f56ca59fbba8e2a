// Stand-in for a camera-pipe-integration feature check, under the name the merged code uses: true when the camera reports a flash.
package app.encoding;

import android.hardware.camera2.CameraCharacteristics;

public final class FeatureSupport {
  private FeatureSupport() {
  }

  public static boolean isSupported(app.flash.CameraHandle camera) {
    return Boolean.TRUE.equals(camera.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
  }
}
