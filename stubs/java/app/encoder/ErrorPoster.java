// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class ErrorPoster {
  public app.encoder.VideoEncoderImpl encoder;
}
