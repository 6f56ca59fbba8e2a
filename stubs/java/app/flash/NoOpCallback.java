// Stand-in for a camera-pipe completion callback that does nothing, under the name the merged code uses.
package app.flash;

public final class NoOpCallback implements p9.l_2 {
  public static final NoOpCallback INSTANCE = new NoOpCallback();

  private NoOpCallback() {
  }

  @Override
  public Object f(Object cause) {
    return c9.n_2.a;
  }
}
