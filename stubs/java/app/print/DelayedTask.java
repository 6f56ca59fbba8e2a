// Stand-in for CameraX's listener-notify runnable, under the name the merged code uses: hands the current value to the listener.
package app.print;

public class DelayedTask implements Runnable {
  public final int kind;
  public final app.core.CaptureListener listener;
  public final Object value;

  public DelayedTask(int kind, app.core.CaptureListener listener, Object value) {
    this.kind = kind;
    this.listener = listener;
    this.value = value;
  }

  @Override
  public void run() {
    listener.onValue(value);
  }
}
