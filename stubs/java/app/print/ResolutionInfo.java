// Stand-in for CameraX's ResolutionInfo, under the name the merged code uses: a.a is the resolution.
package app.print;

import android.util.Size;

public class ResolutionInfo {
  public final Internal a;

  public ResolutionInfo(Size resolution) {
    this.a = new Internal(resolution);
  }

  /** The resolution info's internal holder. */
  public static final class Internal {
    public final Size a;

    public Internal(Size a) {
      this.a = a;
    }
  }
}
