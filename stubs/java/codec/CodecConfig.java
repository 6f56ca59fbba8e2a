// Stand-in for the in-app MP4 muxer's codec config, under the name the merged code uses: MIME type and the format's values.
package codec;

import java.util.Map;

public class CodecConfig {
  public final String mimeType;
  public final Map<String, Object> values;

  public CodecConfig(String mimeType, Map<String, Object> values) {
    this.mimeType = mimeType;
    this.values = values;
  }
}
