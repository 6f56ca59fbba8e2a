// Stand-in for camera-pipe's camera availability callback, under the name the merged code uses.
package camerautil;

import android.hardware.camera2.CameraManager;

public class AvailabilityCallback extends CameraManager.AvailabilityCallback {
}
