// Stand-in for a camera-pipe collector continuation, under the name the merged code uses.
package camera.pipeline;

import java.util.Map;

public interface CollectContinuation {
  boolean isActive();

  Map getExtras(cameracompat.NoStatusException status);
}
