// Stand-in for a library internal, under the name the merged code uses.
package app.status;

public class GraphState {
  public static app.status.GraphState STARTING;
}
