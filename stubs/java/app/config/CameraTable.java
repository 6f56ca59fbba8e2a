// Stand-in for camera-video's encoder-profile lookup, under the name the merged code uses: the profile for the camera, else none.
package app.config;

import java.util.Map;

public final class CameraTable {
  private CameraTable() {
  }

  /** The capabilities map (camera id to profile) gives the profile; the MIME type is H.264 either way. */
  public static ConfigResult resolve(Object capabilities, app.print.CameraIdKey cameraId, app.printing.RecorderSettings settings) {
    app.core.ConfigFormat profile = null;
    if (capabilities instanceof Map) {
      profile = (app.core.ConfigFormat) ((Map) capabilities).get(cameraId);
    }
    return new ConfigResult(profile, "video/avc");
  }
}
