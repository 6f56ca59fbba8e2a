// Stand-in for camera-video's EncoderImpl surface input, under the name the merged code uses.
package app.encoder;

public class SurfaceInputCodec {
}
