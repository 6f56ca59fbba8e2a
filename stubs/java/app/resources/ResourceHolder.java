// Stand-in for a library internal, under the name the merged code uses.
package app.resources;

public abstract class ResourceHolder {
  public app.resources.ResourceHolder.State state;
  public app.camera2.RequestOwner requestOwner;
  public kotlin.Lazy streamMap;
  public abstract app.graph.Closeable2 currentGraph();
  /** The holder's state. */
  public static final class State {
    public app.graph.Closeable2 graph;
  }
}
