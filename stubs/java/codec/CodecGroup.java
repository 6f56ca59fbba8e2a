// Stand-in for camera-video's codec table group, under the name the merged code uses: maps each MIME type to its encoders.
package codec;

import java.util.List;
import java.util.Map;

public class CodecGroup {
  public final int kind;
  public final Map formats;

  public CodecGroup(int kind, Map formats) {
    this.kind = kind;
    this.formats = formats;
  }

  public void register(List mimeTypes, List encoders) {
    for (Object mimeType : mimeTypes) {
      formats.put(mimeType, encoders);
    }
  }
}
