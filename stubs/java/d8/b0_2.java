// Stand-in for Flutter's key-event responder callback, under the name the merged code uses.
package d8;

public interface b0_2 {
  /** Whether the framework handled the key event. */
  void c(boolean handled);
}
