// Stand-in for CameraX's capture-listener registry, under the name the merged code uses: executor per listener in state, current value in delegate.
package app.encoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExecutorRegistry {
  public final Map state = new LinkedHashMap();
  public Object delegate;
}
