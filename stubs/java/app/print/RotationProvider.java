// Stand-in for CameraX's display-orientation holder, under the name the merged code uses: lock a, orientation listener b, listeners c, last rotation d.
package app.print;

import android.view.OrientationEventListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class RotationProvider {
  public final Object a = new Object();
  public final OrientationEventListener b;
  public final Set c = new LinkedHashSet();
  public int d = -1;

  public RotationProvider(OrientationEventListener b) {
    this.b = b;
  }
}
