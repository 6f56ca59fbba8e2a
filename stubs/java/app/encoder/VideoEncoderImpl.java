// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public abstract class VideoEncoderImpl {
  public app.encoder.EncoderState state;
  public java.lang.String tag;
  public Object input;
  public boolean forceStop;
  public boolean stopOnReset;
  public android.media.MediaCodec mediaCodec;
  public boolean flushed;
  public abstract void finishRelease();
  public abstract void releaseCodec();
  public abstract void start();
  public abstract void pause();
  public abstract void setState(app.encoder.EncoderState p0);
}
