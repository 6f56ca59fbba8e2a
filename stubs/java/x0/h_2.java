// Stand-in for CameraX's ProcessCameraProvider, under the name the merged code uses; cameras come from camera2's CameraManager.
package x0;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class h_2 {
  public final Lifecycle a = new Lifecycle();
  public final CameraManager manager;

  public h_2(Context context) {
    this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
  }

  /** The cameras this device offers, one info each. */
  public List b() {
    List infos = new ArrayList();
    for (String id : cameraIds()) {
      infos.add(new h0.c_2(new h0.l1_2(manager, id)));
    }
    return infos;
  }

  /** Binds the use cases to the owner on the first camera the selector accepts. */
  public b_2 a(androidx.lifecycle.r_2 owner, b0.v_2 selector, Object... useCases) {
    for (String id : cameraIds()) {
      h0.l1_2 info = new h0.l1_2(manager, id);
      Integer facing = info.a.e();
      if (selector == null || selector.lensFacing == null || selector.lensFacing.equals(facing)) {
        b_2 camera = new b_2(info);
        a.bind(owner, camera, useCases);
        // The camera opens at once, and the owner's lifecycle is never observed, unlike CameraX,
        // which runs the bound camera only while its owner is started.
        camera.open(useCases);
        return camera;
      }
    }
    throw new IllegalArgumentException("No available camera can be found");
  }

  private List<String> cameraIds() {
    try {
      String[] ids = manager.getCameraIdList();
      List<String> list = new ArrayList<>();
      Collections.addAll(list, ids);
      return list;
    } catch (CameraAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The lifecycle-camera repository: what is bound, to whom. */
  public static final class Lifecycle {
    public final List<Object> useCases = new ArrayList<>();
    public androidx.lifecycle.r_2 owner;
    public b_2 camera;

    void bind(androidx.lifecycle.r_2 owner, b_2 camera, Object[] useCases) {
      this.owner = owner;
      this.camera = camera;
      Collections.addAll(this.useCases, useCases);
    }

    /** Unbinds every use case. */
    public void g() {
      if (camera != null) {
        camera.close();
      }
      useCases.clear();
      camera = null;
      owner = null;
    }
  }
}
