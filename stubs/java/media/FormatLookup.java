// Stand-in for the in-app MP4 muxer's format table, under the name the merged code uses: sample-flag names by MediaCodec flag.
package media;

import java.util.HashMap;

public final class FormatLookup {
  public static final HashMap map = new HashMap();

  static {
    map.put(1, "sync");
    map.put(4, "end-of-stream");
  }

  private FormatLookup() {
  }
}
