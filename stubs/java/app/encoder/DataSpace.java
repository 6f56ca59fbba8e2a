// Stand-in for camera-video's VideoEncoderDataSpace, under the name the merged code uses.
package app.encoder;

public enum DataSpace {
  UNSPECIFIED,
  STANDARD
}
