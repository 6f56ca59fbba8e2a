// Stand-in for camera-pipe's CameraGraph, under the name the merged code uses: closed flag, listener, controller.
package app.graph;

public class CameraGraph {
  public final app.flash.CameraSession.Flag closed = new app.flash.CameraSession.Flag();
  public final GraphListener listener = new GraphListener();
  public final app.session.GraphController controller = new app.session.GraphController();
}
