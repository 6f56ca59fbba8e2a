// Stand-in for a library internal, under the name the merged code uses.
package app.graph;

public class GraphListener {
  public Object state;
  public java.util.List sinks;
}
