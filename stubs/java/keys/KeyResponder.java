// Stand-in for Flutter's KeyboardManager.Responder.
package keys;

public interface KeyResponder {
}
