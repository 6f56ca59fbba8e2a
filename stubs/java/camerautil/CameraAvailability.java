// Stand-in for a library internal, under the name the merged code uses.
package camerautil;

public class CameraAvailability {
  public android.hardware.camera2.CameraManager manager;
}
