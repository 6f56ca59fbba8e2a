// Stand-in for CameraX's CameraX instance, under the name the merged code uses: repository a, executor d, init future m, shutdown hook n, lazy orientation holder o.
package b0;

import java.util.concurrent.Executor;

public class c0_2 {
  public final h0.s0_2 a = new h0.s0_2();
  public final Executor d;
  public final l6.b_2 m;
  public final Runnable n;
  public final LazyHolder o;

  public c0_2(Executor d, l6.b_2 m, Runnable n, LazyHolder o) {
    this.d = d;
    this.m = m;
    this.n = n;
    this.o = o;
  }

  /** Runs the shutdown hook. */
  public interface Runnable {
    void f();
  }

  /** A lazily made app.print.RotationProvider: a() tells whether it was made, getValue() makes it once. */
  public static final class LazyHolder {
    private final java.util.function.Supplier<Object> factory;
    private Object value;
    private boolean made;

    public LazyHolder(java.util.function.Supplier<Object> factory) {
      this.factory = factory;
    }

    public synchronized boolean a() {
      return made;
    }

    public synchronized Object getValue() {
      if (!made) {
        value = factory.get();
        made = true;
      }
      return value;
    }
  }
}
