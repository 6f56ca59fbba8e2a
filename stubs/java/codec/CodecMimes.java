// Stand-in for camera-video's codec MIME types and the device's encoders, under the name the merged code uses.
package codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class CodecMimes {
  public static final String VIDEO_COMMON = MediaFormat.MIMETYPE_VIDEO_HEVC;
  public static final String VIDEO_EXTRA = MediaFormat.MIMETYPE_VIDEO_MPEG2;
  public static final String VIDEO_SECOND = MediaFormat.MIMETYPE_VIDEO_AV1;
  public static final String VIDEO_THIRD = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION;
  public static final String VIDEO_ALT = MediaFormat.MIMETYPE_VIDEO_VP9;
  public static final String AUDIO_ALT = MediaFormat.MIMETYPE_AUDIO_OPUS;
  /** Names of the device's video encoders for the MP4 types. */
  public static final kotlin.Lazy primaryEncoders = kotlin.LazyKt.lazy(() -> encodersFor("video/avc", VIDEO_COMMON, VIDEO_SECOND));
  /** Names of the device's video encoders for the WebM types. */
  public static final kotlin.Lazy altEncoders = kotlin.LazyKt.lazy(() -> encodersFor("video/x-vnd.on2.vp8", VIDEO_ALT));

  private CodecMimes() {
  }

  /** An empty support table. */
  public static CodecSupport defaultSupport() {
    return new CodecSupport(new LinkedHashMap());
  }

  private static List<String> encodersFor(String... mimeTypes) {
    List<String> names = new ArrayList<>();
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
      if (!info.isEncoder()) {
        continue;
      }
      for (String type : info.getSupportedTypes()) {
        for (String mimeType : mimeTypes) {
          if (type.equalsIgnoreCase(mimeType) && !names.contains(info.getName())) {
            names.add(info.getName());
          }
        }
      }
    }
    return names;
  }
}
