// Stand-in for camera-pipe's Camera2 backend, under the name the merged code uses: a and b hold the coroutine scopes it runs on.
package v;

public class y_2 {
  public final Scopes a;
  public final Scopes b;

  public y_2(Scopes a, Scopes b) {
    this.a = a;
    this.b = b;
  }

  /** A scope under the two names the callers read. */
  public static class Scopes {
    public final kotlinx.coroutines.CoroutineScope a;
    public final kotlinx.coroutines.CoroutineScope e;

    public Scopes(kotlinx.coroutines.CoroutineScope scope) {
      this.a = scope;
      this.e = scope;
    }
  }
}
