// Stand-in for camera-video's codec support table, under the name the merged code uses: MIME-to-encoder maps by track kind.
package codec;

import java.util.LinkedHashMap;

public class CodecSupport {
  public final LinkedHashMap formats;

  public CodecSupport(LinkedHashMap formats) {
    this.formats = formats;
  }
}
