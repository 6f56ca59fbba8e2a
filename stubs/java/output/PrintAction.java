// Stand-in for camera-video's encoder-profile groups, under the name the merged code uses.
package output;

public enum PrintAction {
  FULL,
  STANDARD,
  STANDARD_DUAL,
  BASIC,
  GENERIC,
  GENERIC_OTHER
}
