// Stand-in for CameraX's CameraInfoInternal over camera2, under the name the merged code uses: characteristics a, sensor rotation c().
package h0;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;

public class l1_2 implements g0_2 {
  public final Characteristics a;
  public final CameraManager manager;
  public final String cameraId;
  final androidx.lifecycle.a0_2 torch = new androidx.lifecycle.a0_2();
  final androidx.lifecycle.a0_2 zoom = new androidx.lifecycle.a0_2();
  private final a0.i_2 state = new a0.i_2();
  final float minZoom;
  final float maxZoom;

  public l1_2(CameraManager manager, String cameraId) {
    this.manager = manager;
    this.cameraId = cameraId;
    try {
      this.a = new Characteristics(manager.getCameraCharacteristics(cameraId));
    } catch (CameraAccessException e) {
      throw new IllegalStateException(e);
    }
    Range<Float> range = a.characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    Float maxDigital = a.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    this.minZoom = range != null ? range.getLower() : 1f;
    this.maxZoom = range != null ? range.getUpper() : (maxDigital != null ? maxDigital : 1f);
    torch.k(0);
    zoom.k(new app.camera2.ZoomState(minZoom, minZoom, maxZoom, null));
  }

  /** Sensor orientation in degrees. */
  public int c() {
    Integer orientation = a.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    return orientation != null ? orientation : 0;
  }

  @Override
  public androidx.lifecycle.a0_2 m() {
    return torch;
  }

  @Override
  public androidx.lifecycle.a0_2 M() {
    return zoom;
  }

  @Override
  public boolean q() {
    Boolean flash = a.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    return flash != null && flash;
  }

  @Override
  public a0.i_2 T() {
    return state;
  }

  /** The camera's characteristics. */
  public static final class Characteristics {
    public final CameraCharacteristics characteristics;

    public Characteristics(CameraCharacteristics characteristics) {
      this.characteristics = characteristics;
    }

    /** Lens facing: 0 front, 1 back, 2 external. */
    public Integer e() {
      return characteristics.get(CameraCharacteristics.LENS_FACING);
    }
  }
}
