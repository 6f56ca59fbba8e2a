// Stand-in for a library internal, under the name the merged code uses.
package codec;

public class CodecMimes {
  public static java.lang.String VIDEO_COMMON;
  public static kotlin.Lazy primaryEncoders;
  public static java.lang.String VIDEO_EXTRA;
  public static java.lang.String VIDEO_SECOND;
  public static java.lang.String VIDEO_THIRD;
  public static kotlin.Lazy altEncoders;
  public static java.lang.String VIDEO_ALT;
  public static java.lang.String AUDIO_ALT;
  public static codec.CodecSupport defaultSupport() { return null; }
}
