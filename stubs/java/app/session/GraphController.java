// Stand-in for a library internal, under the name the merged code uses.
package app.session;

public abstract class GraphController {
  public Object lock;
  public abstract void start();
}
