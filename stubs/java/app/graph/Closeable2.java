// Stand-in for a library internal, under the name the merged code uses.
package app.graph;

public class Closeable2 {
  public Object closed;
  public app.graph.GraphListener listener;
  public app.session.GraphController controller;
}
