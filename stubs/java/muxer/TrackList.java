// Stand-in for the in-app MP4 muxer's track list, under the name the merged code uses.
package muxer;

import java.util.ArrayList;
import java.util.List;

public class TrackList {
  public final List entries = new ArrayList();
}
