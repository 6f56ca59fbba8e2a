// Stand-in for androidx.lifecycle.Observer, under the name the merged code uses.
package androidx.lifecycle;

public interface b0_2 {
  /** Called with each new value. */
  void a(Object value);
}
