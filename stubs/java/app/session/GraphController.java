// Stand-in for camera-pipe's graph controller, under the name the merged code uses: lock, start(), stop().
package app.session;

public class GraphController {
  public final Object lock = new Object();
  public boolean started;

  public void start() {
    started = true;
  }

  public void stop() {
    started = false;
  }
}
