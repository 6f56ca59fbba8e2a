// Stand-in for camera-video's encoder-size support lookup, under the name the merged code uses: the support of a camera, if known.
package hardware;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraRegistry {
  public static final Map<String, SizeSupport> supports = new ConcurrentHashMap<>();

  public static SizeSupport find(String cameraId) {
    return supports.get(cameraId);
  }
}
