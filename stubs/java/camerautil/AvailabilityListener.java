// Stand-in for CameraX's camera availability listener, under the name the merged code uses.
package camerautil;

import android.hardware.camera2.CameraManager;

public class AvailabilityListener extends CameraManager.AvailabilityCallback {
}
