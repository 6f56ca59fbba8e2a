// Stand-in for camera-pipe-integration's 3A state control, under the name the merged code uses: modes under lock, current request, listeners.
package app.flash;

import java.util.ArrayList;
import java.util.List;

public class CameraController {
  public final Object lock = new Object();
  public int templateType = 1;
  public CaptureSessionHandle session;
  public long requestId;
  public int flashMode;
  public boolean torchEnabled;
  public Integer aeModeOverride;
  public Integer afModeOverride;
  public final CameraHandle cameraInfo;
  public final List listeners = new ArrayList();
  public int refreshes;
  public Throwable failure;

  public CameraController(CameraHandle cameraInfo) {
    this.cameraInfo = cameraInfo;
  }

  /** Asks for the parameters to be sent again. */
  public void refresh() {
    refreshes++;
  }

  /** The AE mode: an override wins; torch needs plain ON; flash modes 1 (on) and 2 (auto) map to the flash AE modes. */
  public int resolveAeMode(int flashMode, boolean torchEnabled, Integer aeModeOverride) {
    if (aeModeOverride != null) {
      return aeModeOverride;
    }
    if (torchEnabled) {
      return 1;
    }
    switch (flashMode) {
      case 1:
        return 3;
      case 2:
        return 2;
      default:
        return 1;
    }
  }

  /** The current request failed. */
  public void failRequest(Throwable error) {
    failure = error;
  }
}
