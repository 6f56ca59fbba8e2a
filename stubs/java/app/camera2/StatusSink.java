// Stand-in for a camera-pipe graph-status sink, under the name the merged code uses: target hears each status under key().
package app.camera2;

public class StatusSink {
  public final Target target;
  private final Object key;

  public StatusSink(Object key, Target target) {
    this.key = key;
    this.target = target;
  }

  public Object key() {
    return key;
  }

  /** Hears statuses. */
  public interface Target {
    void onStatus(Object key, app.status.GraphState state);
  }
}
