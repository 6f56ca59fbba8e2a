// Stand-in for camera-video's encoder-profile groups.
package output;

public enum EncoderProfileGroup {
  FULL,
  STANDARD,
  STANDARD_DUAL,
  BASIC,
  GENERIC,
  GENERIC_OTHER
}
