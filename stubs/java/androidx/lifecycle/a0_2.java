// Stand-in for androidx.lifecycle.LiveData, under the name the merged code uses: keeps its observers and its value.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a0_2 {
  private final Map<b0_2, r_2> observers = new LinkedHashMap<>();
  private Object value;
  private boolean set;

  /** Observes for the owner; an observer added after a value was set gets it at once. */
  public void e(r_2 owner, b0_2 observer) {
    synchronized (observers) {
      observers.put(observer, owner);
    }
    // Delivered whatever the owner's state; LiveData waits until the owner is at least started.
    if (set) {
      observer.a(value);
    }
  }

  /** The current value, or null before one is set. */
  public Object d() {
    return value;
  }

  /** Removes the observer. */
  public void j(b0_2 observer) {
    synchronized (observers) {
      observers.remove(observer);
    }
  }

  /** Sets the value and tells every observer. */
  public void k(Object value) {
    this.value = value;
    this.set = true;
    List<b0_2> current;
    synchronized (observers) {
      current = new ArrayList<>(observers.keySet());
    }
    for (b0_2 observer : current) {
      observer.a(value);
    }
  }
}
