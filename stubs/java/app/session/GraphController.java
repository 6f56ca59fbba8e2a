// Stand-in for a library internal, under the name the merged code uses.
package app.session;

public class GraphController {
  public Object lock;
  public void start() {}
}
