// Stand-in for Flutter's KeyboardManager.Responder.OnKeyEventHandledCallback.
package d8;

public interface OnKeyEventHandledCallback {
  /** Whether the framework handled the key event. */
  void c(boolean handled);
}
