// Stand-in for camera-video's recording capabilities of a camera, under the name the merged code uses: qualities and the sizes for an output format.
package video;

import java.util.List;
import java.util.Set;

public interface Recording {
  Set keys();

  List listFor(int format);
}
