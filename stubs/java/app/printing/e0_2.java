// Stand-in for a camera-video source-inactive session, under the name the merged code uses: cancelled flag d, pending future f.
package app.printing;

import java.util.concurrent.Future;

public class e0_2 {
  public boolean d;
  public Future f;
}
