// Stand-in for CameraX's Preconditions.checkState, under the name the merged code uses.
package app.encoding;

public final class Preconditions {
  private Preconditions() {
  }

  public static void checkState(String message, boolean condition) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
