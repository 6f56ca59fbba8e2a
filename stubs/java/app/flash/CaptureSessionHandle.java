// Stand-in for camera-pipe's graph session (parameters part), under the name the merged code uses.
package app.flash;

import java.util.Map;

public interface CaptureSessionHandle {
  async.AsyncResult submitParameters(Map parameters, RequestType type, CallbackExecutor executor);
}
