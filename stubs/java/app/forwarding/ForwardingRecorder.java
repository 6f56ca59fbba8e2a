// Stand-in for camera-video's forwarding recorder, under the name the merged code uses: delegate by camera id, active flag.
package app.forwarding;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForwardingRecorder {
  public final Map delegate = new LinkedHashMap();
  public boolean active;
}
