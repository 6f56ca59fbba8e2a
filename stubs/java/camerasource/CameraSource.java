// Stand-in for camera-pipe's camera-presence source, under the name the merged code uses: the CameraManager and the latest camera list or error.
package camerasource;

import java.util.List;

public class CameraSource {
  public final Object cameraManager;
  public List cameras;
  public Exception error;

  public CameraSource(Object cameraManager) {
    this.cameraManager = cameraManager;
  }

  public void update(List cameras, Exception error) {
    this.cameras = cameras;
    this.error = error;
  }
}
