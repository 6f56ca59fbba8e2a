// Stand-in for camera-video's EncoderImpl (video), under the name the merged code uses; its codec logic is not in the tree.
package app.encoder;

import android.media.MediaCodec;

public abstract class VideoEncoderImpl {
  public EncoderState state = EncoderState.CONFIGURED;
  public String tag;
  /** The input: a SurfaceInputCodec or a buffer input. */
  public Object input;
  public boolean forceStop;
  public boolean stopOnReset;
  public MediaCodec mediaCodec;
  public boolean flushed;

  public abstract void finishRelease();

  public abstract void releaseCodec();

  public abstract void start();

  public abstract void pause();

  public abstract void setState(EncoderState state);
}
