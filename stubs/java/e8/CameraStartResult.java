// Stand-in for the scanner plug-in's camera-start result.
package e8;

public class CameraStartResult {
  public final double width;
  public final double height;
  public final String orientation;
  public final int sensorRotation;
  public final boolean handlesCropAndRotation;
  public final int torchState;
  public final long textureId;
  public final int numberOfCameras;
  public final Integer lensFacing;

  public CameraStartResult(double width, double height, String orientation, int sensorRotation, boolean handlesCropAndRotation, int torchState, long textureId, int numberOfCameras, Integer lensFacing) {
    this.width = width;
    this.height = height;
    this.orientation = orientation;
    this.sensorRotation = sensorRotation;
    this.handlesCropAndRotation = handlesCropAndRotation;
    this.torchState = torchState;
    this.textureId = textureId;
    this.numberOfCameras = numberOfCameras;
    this.lensFacing = lensFacing;
  }
}
