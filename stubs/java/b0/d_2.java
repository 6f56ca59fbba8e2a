// Stand-in for CameraX's shutdown-finished runnable, under the name the merged code uses: completes the completer once the repository is released.
package b0;

public class d_2 implements Runnable {
  public final int kind;
  public final c0_2 cameraX;
  public final l1.i_2 completer;

  public d_2(int kind, c0_2 cameraX, l1.i_2 completer) {
    this.kind = kind;
    this.cameraX = cameraX;
    this.completer = completer;
  }

  @Override
  public void run() {
    completer.a(null);
  }
}
