// Stand-in for CameraX's Futures.immediateFuture, under the name the merged code uses.
package app.futures;

public final class Futures {
  private Futures() {
  }

  public static FutureResult create(Object value) {
    return new FutureResult(value);
  }
}
