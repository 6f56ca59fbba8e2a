// Stand-in for CameraX's ResolutionInfo, under the name the merged code uses: the resolution.
package app.print;

import android.util.Size;

public class ResolutionInfo {
  public final Size resolution;

  public ResolutionInfo(Size resolution) {
    this.resolution = resolution;
  }
}
