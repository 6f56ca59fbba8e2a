// Stand-in for a library internal, under the name the merged code uses.
package app.camera2;

public abstract class RequestOwner {
  public Object lock;
  public app.graph.Closeable2 graph;
  public app.core.CameraState state;
  public abstract void updateState(app.core.CameraState p0, Throwable p1);
}
