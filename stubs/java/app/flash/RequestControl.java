// Stand-in for camera-pipe-integration's UseCaseCameraRequestControl (torch part), under the name the merged code uses: its graph context and the failed result.
package app.flash;

public class RequestControl {
  /** The result of a request that could not be made. */
  public static final Object FAILED_RESULT = new Object();
  public final GraphContext graphContext;

  public RequestControl(GraphContext graphContext) {
    this.graphContext = graphContext;
  }

  /** The control's camera graph. */
  public static final class GraphContext {
    public final Graph graph;

    public GraphContext(Graph graph) {
      this.graph = graph;
    }
  }

  /** A camera graph that hands out sessions. */
  public interface Graph {
    GraphSession acquireSession();
  }

  /** A graph session: closing it gives it back. */
  public interface GraphSession extends AutoCloseable {
    Object setTorchOn();

    @Override
    void close();
  }
}
