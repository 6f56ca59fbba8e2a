// Stand-in for camera-pipe-integration's use-case camera config, under the name the merged code uses: e tells whether it owns the executor a() returns.
package q;

public class g_2 {
  public final Flag e;
  private final y.b_2 executor;

  public g_2(Flag e, y.b_2 executor) {
    this.e = e;
    this.executor = executor;
  }

  public y.b_2 a() {
    return executor;
  }

  /** A yes/no setting (a). */
  public interface Flag {
    boolean a();
  }
}
