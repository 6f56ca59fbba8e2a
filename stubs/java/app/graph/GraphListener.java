// Stand-in for camera-pipe's graph listener, under the name the merged code uses: its state and the status sinks.
package app.graph;

import java.util.ArrayList;
import java.util.List;

public class GraphListener {
  public final State state = new State();
  public final List sinks = new ArrayList();

  /** The listener's graph state. */
  public static final class State {
    public app.status.GraphState value;

    public void update(app.status.GraphState value) {
      this.value = value;
    }
  }
}
