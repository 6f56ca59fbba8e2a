// Stand-in for a CameraX runnable under the name the merged code uses; its kinds are app.camera.dispatch.DispatchTask's (4: camera released, 8: fetch value).
package g0;

public class t_2 implements Runnable {
  private final app.camera.dispatch.DispatchTask task;

  public t_2(int kind, Object first, Object second) {
    this.task = new app.camera.dispatch.DispatchTask(kind, first, second);
  }

  @Override
  public void run() {
    task.run();
  }
}
