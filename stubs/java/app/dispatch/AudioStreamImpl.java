// Stand-in for camera-video's AudioStreamImpl, under the name the merged code uses: the AudioRecord handle, callbacks and start flag.
package app.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioStreamImpl {
  public final AtomicBoolean started = new AtomicBoolean();
  public AudioCallback callback;
  public app.audio.AudioSettings settings;
  public AudioRecordCallback recordCallback;
  /** The android.media.AudioRecord. */
  public Object handle;

  /** Drops the callback and its settings. */
  public void reset() {
    callback = null;
    settings = null;
  }
}
