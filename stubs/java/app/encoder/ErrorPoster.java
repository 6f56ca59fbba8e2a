// Stand-in for camera-video's EncoderImpl error-posting step, under the name the merged code uses: encoder is the failing encoder.
package app.encoder;

public class ErrorPoster {
  public final VideoEncoderImpl encoder;

  public ErrorPoster(VideoEncoderImpl encoder) {
    this.encoder = encoder;
  }
}
