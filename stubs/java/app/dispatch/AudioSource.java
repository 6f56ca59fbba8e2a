// Stand-in for camera-video's AudioSource, under the name the merged code uses: state, callback and its executor.
package app.dispatch;

import java.util.concurrent.Executor;

public class AudioSource {
  public State state = State.CONFIGURED;
  public Executor executor;
  public Object callback;

  /** The source's states, in order. */
  public enum State {
    CONFIGURED,
    STARTED,
    RELEASED
  }
}
