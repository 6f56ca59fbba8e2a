// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class VideoEncoderImpl {
  public app.encoder.EncoderState state;
  public java.lang.String tag;
  public Object input;
  public boolean forceStop;
  public boolean stopOnReset;
  public android.media.MediaCodec mediaCodec;
  public boolean flushed;
  public void finishRelease() {}
  public void releaseCodec() {}
  public void start() {}
  public void pause() {}
  public void setState(app.encoder.EncoderState p0) {}
}
