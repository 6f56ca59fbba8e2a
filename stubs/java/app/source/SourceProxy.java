// Stand-in for camera-video's source proxy, under the name the merged code uses: delegate by camera id, active flag.
package app.source;

import java.util.LinkedHashMap;
import java.util.Map;

public class SourceProxy {
  public final Map delegate = new LinkedHashMap();
  public boolean active;
}
