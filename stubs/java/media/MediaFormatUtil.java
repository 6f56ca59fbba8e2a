// Stand-in for the in-app MP4 muxer's MediaFormat helpers, under the name the merged code uses.
package media;

import android.media.MediaFormat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MediaFormatUtil {
  private MediaFormatUtil() {
  }

  /** The float value of the key, or the fallback when absent. */
  public static float getFloatOr(MediaFormat format, String key, float fallback) {
    return format.containsKey(key) ? format.getFloat(key) : fallback;
  }

  /** The codec config of the format. */
  public static codec.CodecConfig toCodecConfig(MediaFormat format) {
    Map<String, Object> values = new LinkedHashMap<>();
    for (String key : new String[] {MediaFormat.KEY_WIDTH, MediaFormat.KEY_HEIGHT, MediaFormat.KEY_SAMPLE_RATE, MediaFormat.KEY_CHANNEL_COUNT}) {
      if (format.containsKey(key)) {
        values.put(key, format.getInteger(key));
      }
    }
    return new codec.CodecConfig(format.getString(MediaFormat.KEY_MIME), values);
  }
}
