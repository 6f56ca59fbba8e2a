// Stand-in for a CameraX surface-callback router, under the name the merged code uses: the holder or callback registered per surface.
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class CallbackRouter {
  public final Map<Object, Object> routes = new LinkedHashMap<>();

  public void register(Object surface, app.camera2.ResultHolder holder) {
    routes.put(surface, holder);
  }

  public void registerCallback(Object surface, app.encoder.SurfaceEncoderCallback callback) {
    routes.put(surface, callback);
  }
}
