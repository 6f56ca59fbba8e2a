// Stand-in for CameraX's LiveDataObservable, under the name the merged code uses: wraps the LiveData b and keeps its listeners.
package a0;

import java.util.LinkedHashSet;
import java.util.Set;

public class i_2 {
  public final Object b = new androidx.lifecycle.a0_2();
  private final Set<h0.l0_2> listeners = new LinkedHashSet<>();

  /** Removes a state listener. */
  public void f(h0.l0_2 listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  /** Removes an observer from the wrapped LiveData. */
  public void j(androidx.lifecycle.b0_2 observer) {
    ((androidx.lifecycle.a0_2) b).j(observer);
  }
}
