// Stand-in for a library internal, under the name the merged code uses.
package app.dispatch;

public abstract class AudioStreamImpl {
  public java.util.concurrent.atomic.AtomicBoolean started;
  public app.dispatch.AudioCallback callback;
  public app.audio.AudioSettings settings;
  public app.dispatch.AudioRecordCallback recordCallback;
  public Object handle;
  public abstract void reset();
}
