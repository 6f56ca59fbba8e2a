// Stand-in for the in-app MP4 muxer's track order, under the name the merged code uses: kind 1 sorts tracks by id.
package video;

import java.util.Comparator;

public class SampleComparator implements Comparator<Object> {
  public final int kind;

  public SampleComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public int compare(Object a, Object b) {
    return Integer.compare(((muxer.TrackEntry) a).id, ((muxer.TrackEntry) b).id);
  }
}
