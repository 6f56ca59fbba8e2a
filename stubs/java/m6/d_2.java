// Stand-in for Kotlin outlined throw helpers (an unsupported close target, error()), under the name the merged code uses.
package m6;

public class d_2 {
  public static void k() {
    throw new IllegalArgumentException();
  }

  public static void l(String message, Object value) {
    throw new IllegalStateException(message + value);
  }
}
