// Stand-in for camera-pipe's availability monitor, under the name the merged code uses: manager is the CameraManager.
package camerautil;

import android.hardware.camera2.CameraManager;

public class CameraAvailability {
  public final CameraManager manager;

  public CameraAvailability(CameraManager manager) {
    this.manager = manager;
  }
}
