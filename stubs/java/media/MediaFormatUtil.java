// Stand-in for a library internal, under the name the merged code uses.
package media;

public interface MediaFormatUtil {
  public static float getFloatOr(android.media.MediaFormat p0, java.lang.String p1, float p2) { return 0f; }
  public static codec.CodecConfig toCodecConfig(android.media.MediaFormat p0) { return null; }
}
