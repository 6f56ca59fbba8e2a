// Stand-in for the printing plug-in's raster job, under the name the merged code uses: its context, the pages rasterized and the outcome.
package printing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RenderHost {
  public final Context context;
  public final List<FrameReady> pages = new ArrayList<>();
  public boolean finished;
  public String error;

  public RenderHost(Context context) {
    this.context = context;
  }
}
